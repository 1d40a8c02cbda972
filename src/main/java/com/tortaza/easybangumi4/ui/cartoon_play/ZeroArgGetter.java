/*
 * Binds one source object and, on each no-argument invoke, casts it to the type its mode needs and
 * returns the chosen handler's result. The source is typed Object, so the cast in invoke is the
 * only check that source and mode agree.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

import yb.a_2;

/** No-argument callback; the mode decides the type of the bound source. */
public final class ZeroArgGetter implements a_2 {
    public final int mode;

    /**
     * Holds an Episode in mode 0, a PlayingState in 1, an e2_2 in 2, a c0_2 in 3 and a
     * CartoonPlayViewModel otherwise.
     */
    public final Object source;

    public ZeroArgGetter(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return CartoonComponentKt$cartoonEpisodeList$1$1.onEpisodeAction((Episode) source);
            case 1:
                return VideoComponentKt$VideoFloat$1$1$1.fromPlayingState((CartoonPlayingViewModel.PlayingState) source);
            case 2:
                return VideoComponentKt$VideoFloat$1$1$3.fromState((androidx.compose.runtime.e2_2) source);
            case 3:
                return CartoonComponentKt.gridStateValue((androidx.compose.foundation.lazy.grid.c0_2) source);
            // Mode 4 and any value other than 0 to 3.
            default:
                return VideoComponentKt.onPlayViewModelAction((CartoonPlayViewModel) source);
        }
    }
}
