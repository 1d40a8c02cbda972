/*
 * Defers a home app-bar click. Id 0 runs HomeV2Kt.onSearchClick and any other id runs onMenuClick,
 * each given the captured callback.
 */
package com.tortaza.easybangumi4.ui.main.home;

import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;
import kotlin.jvm.functions.Function0;

public final class HomeAppBarAction implements Function0<Object> {
    public final int classId;
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeV2Kt.onSearchClick(this.callback);
                break;
            default:
                result = HomeV2Kt.onMenuClick(this.callback);
                break;
        }
        return result;
    }

    /**
     * The id comes before the callback here, as in HistoryAppBarAction.
     */
    public HomeAppBarAction(int i, kotlin.jvm.functions.Function0 composeFunction0) {
        this.classId = i;
        this.callback = composeFunction0;
    }
}
