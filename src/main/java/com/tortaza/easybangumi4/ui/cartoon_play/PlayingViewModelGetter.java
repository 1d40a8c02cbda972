/*
 * Binds a CartoonPlayingViewModel and, on each no-argument invoke, passes it to one of seven
 * handlers chosen by mode, returning that handler's result. The view model is the only argument in
 * every case.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

import yb.a_2;

/** No-argument callback bound to the playing view model; the mode picks the action. */
public final class PlayingViewModelGetter implements a_2 {
    /**
     * Values 0 to 5 pick a case; 6 and any other value run onPlayingControlAction.
     */
    public final int mode;

    public final CartoonPlayingViewModel viewModel;

    public PlayingViewModelGetter(CartoonPlayingViewModel cartoonPlayingViewModel, int mode) {
        this.mode = mode;
        this.viewModel = cartoonPlayingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Cases 0 and 1 call methods of the same name on two different holder classes, so
                // they reach distinct handlers.
                return CartoonPlayKt$CartoonPlay$18$compose$1$1.onPlayingViewModelAction(viewModel);
            case 1:
                return CartoonPlayKt$CartoonPlay$8.onPlayingViewModelAction(viewModel);
            case 2:
                return CartoonPlayKt.onPlayingViewModelEvent(viewModel);
            case 3:
                return CartoonPlayKt.onPlayingViewModelUpdate(viewModel);
            case 4:
                return VideoComponentKt.onPlayingControlEvent(viewModel);
            case 5:
                return VideoComponentKt.onPlayingControlUpdate(viewModel);
            default:
                return VideoComponentKt.onPlayingControlAction(viewModel);
        }
    }
}
