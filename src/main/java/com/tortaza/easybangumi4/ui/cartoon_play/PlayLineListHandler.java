/*
 * Forwards a PlayLineWrapper and a List, together with the callback and DetailState bound at
 * construction, to one of three CartoonPlayKt handlers picked by mode, and returns that handler's
 * result.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import java.util.List;

/** Two-argument callback; the mode picks which play line handler is called. */
public final class PlayLineListHandler implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;

    public final kotlin.jvm.functions.Function1 callback;

    public final DetailedViewModel.DetailState state;

    public PlayLineListHandler(kotlin.jvm.functions.Function1 callback, DetailedViewModel.DetailState detailState, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = detailState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int mode = this.mode;
        // Both arguments are cast before the switch, so an argument of the wrong type fails with
        // ClassCastException whatever the mode. A null p0 or p1 passes these casts.
        PlayLineWrapper lineWrapper = (PlayLineWrapper) p0;
        List list = (List) p1;
        switch (mode) {
            case 0:
                return CartoonPlayKt.handlePlayLineEpisodes(callback, state, lineWrapper, list);
            case 1:
                return CartoonPlayKt.applyPlayLineEpisodes(callback, state, lineWrapper, list);
            // Mode 2 and any value other than 0 or 1 go to submitPlayLineEpisodes.
            default:
                return CartoonPlayKt.submitPlayLineEpisodes(callback, state, lineWrapper, list);
        }
    }
}
