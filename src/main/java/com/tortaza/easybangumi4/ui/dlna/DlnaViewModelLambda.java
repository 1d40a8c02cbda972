/*
 * Adapts one of three view models into a one-argument DLNA screen callback. The selector fixes
 * both the view model's actual type and the argument type.
 */
package com.tortaza.easybangumi4.ui.dlna;

import androidx.compose.runtime.g0_2;
import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaViewModelLambda implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ ViewModel viewModel;

    public /* synthetic */ DlnaViewModelLambda(ViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Selector 0 treats the argument as an Integer for a DetailedViewModel, 1 as a g0_2 for a
        // DlnaPlayingViewModel, and any other value as an Integer for a CartoonPlayViewModel. The
        // casts fail at invoke time if the pairing is wrong.
        switch (this.selector) {
            case 0: return DlnaKt.selectDetailedIndex((DetailedViewModel) this.viewModel, (Integer) argument);
            case 1: return DlnaKt.playingEffect((DlnaPlayingViewModel) this.viewModel, (g0_2) argument);
            default: return DlnaKt.selectPlayIndex((CartoonPlayViewModel) this.viewModel, (Integer) argument);
        }
    }
}
