/*
 * Holds a view model and a DetailState and, when invoked with two arguments, forwards them with
 * the state to one of two CartoonPlayKt handlers. Mode 0 expects a DetailedViewModel with a String
 * key and a Boolean flag. Any other mode expects a CartoonPlayViewModel with a PlayLineWrapper and
 * an Episode.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

/** Two-argument callback; the mode decides which view model type is held. */
public final class DetailedEpisodeHandler implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;

    /**
     * Typed as the common ViewModel so both modes fit one field. invoke does the cast, so a
     * mismatched view model fails only when invoked.
     */
    public final androidx.lifecycle.ViewModel viewModel;

    public final DetailedViewModel.DetailState detailState;

    public DetailedEpisodeHandler(androidx.lifecycle.ViewModel viewModel, DetailedViewModel.DetailState detailState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.detailState = detailState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0:
                // p1 is unboxed with booleanValue, so a null second argument throws
                // NullPointerException.
                return CartoonPlayKt.onKeyChecked((DetailedViewModel) viewModel, detailState, (String) p0, ((Boolean) p1).booleanValue());
            default:
                return CartoonPlayKt.onEpisodeSelected((CartoonPlayViewModel) viewModel, detailState, (PlayLineWrapper) p0, (Episode) p1);
        }
    }
}
