package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import kotlin.jvm.functions.Function0;

// Groups bar actions that wrap a callback; classId selects which one runs.
public final class StarBarAction implements Function0<Object> {
    public final int classId;
    public final Function0 callback;

    /**
     * Unlike the other grouping classes, classId comes first here, before the callback.
     */
    public StarBarAction(int classId, Function0 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Each id runs the callback: 0 to 3 and 4 are the selection bar's buttons, 5 to 8 the header's.
        switch (this.classId) {
            case 0:
                return StarV2Kt.onFirstAction(this.callback);
            case 1:
                return StarV2Kt.onSecondAction(this.callback);
            case 2:
                return StarV2Kt.onThirdAction(this.callback);
            case 3:
                return StarV2Kt.onFourthAction(this.callback);
            case 4:
                return StarV2Kt.onAction(this.callback);
            case 5:
                return StarV2Kt.onAction(this.callback);
            case 6:
                return StarV2Kt.onFirstAction(this.callback);
            case 7:
                return StarV2Kt.onSecondAction(this.callback);
            default:
                return StarV2Kt.onThirdAction(this.callback);
        }
    }
}
