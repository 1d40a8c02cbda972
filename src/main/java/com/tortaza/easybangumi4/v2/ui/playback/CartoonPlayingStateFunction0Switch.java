/*
 * Pairs a CartoonPlayingViewModel with a MutableState and exposes them as a no-argument callback
 * that either confirms or resets the playback speed, depending on kind.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs with the captured view model and state.
public final class CartoonPlayingStateFunction0Switch implements Function0<Object> {
    public final CartoonPlayingViewModel model;
    public final MutableState state;
    public final int kind;

    @Override
    public final Object invoke() {
        // Only 0 selects confirm; every other kind value, for example 1 or -3, runs the reset
        // path.
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.onSpeedConfirm(model, state);
            default:
                return PlaybackDetailV2Kt.onSpeedReset(model, state);
        }
    }


    public CartoonPlayingStateFunction0Switch(CartoonPlayingViewModel cartoonPlayingViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.model = cartoonPlayingViewModel;
        this.state = mutableState;
    }
}
