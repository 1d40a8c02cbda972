/*
 * Maps an id to one of four history app-bar handlers in HistoryV2Kt and runs it with the captured
 * callback when invoked: 0 is back, 1 is search, 2 is clear, and any other value is exit.
 */
package com.tortaza.easybangumi4.ui.main.history;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import kotlin.jvm.functions.Function0;

public final class HistoryAppBarAction implements Function0<Object> {
    public final int classId;
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryV2Kt.onBackClick(this.callback);
                break;
            case 1:
                result = HistoryV2Kt.onSearchClick(this.callback);
                break;
            case 2:
                result = HistoryV2Kt.onClearClick(this.callback);
                break;
            default:
                result = HistoryV2Kt.onExitClick(this.callback);
                break;
        }
        return result;
    }

    /**
     * The id is the first argument here. An id outside 0 to 2, negatives included, falls through
     * to onExitClick.
     */
    public HistoryAppBarAction(int i, kotlin.jvm.functions.Function0 composeFunction0) {
        this.classId = i;
        this.callback = composeFunction0;
    }
}
