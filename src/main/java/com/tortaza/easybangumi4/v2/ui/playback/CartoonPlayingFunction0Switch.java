/*
 * Wraps one captured CartoonPlayingViewModel as a no-argument callback. invoke passes it to one of
 * nine PlaybackDetailV2Kt functions, chosen by the integer fixed at construction, and returns that
 * function's result unchanged.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;

import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs against the captured view model.
public final class CartoonPlayingFunction0Switch implements Function0<Object> {
    public final CartoonPlayingViewModel model;
    public final int kind;

    @Override
    public final Object invoke() {
        // Values 0 to 7 pick a named action. Any other value, including negatives and numbers from
        // 8 upward, falls to the retry branch, so 8 and 99 behave the same.
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.clearRecording(model);
            case 1:
                return PlaybackDetailV2Kt.dismissCustomSpeedDialog(model);
            case 2:
                return PlaybackDetailV2Kt.onCustomSpeedCancel(model);
            case 3:
                return PlaybackDetailV2Kt.playbackDiagnostic(model);
            case 4:
                return PlaybackDetailV2Kt.playLocalVariant(model);
            case 5:
                return PlaybackDetailV2Kt.playOnlineVariant(model);
            case 6:
                return PlaybackDetailV2Kt.reResolveCloud(model);
            case 7:
                return PlaybackDetailV2Kt.invalidateLocalVariant(model);
            default:
                return PlaybackDetailV2Kt.onRetryPlaying(model);
        }
    }


    /**
     * Both captures are stored once in final fields, so one instance always runs the same action
     * on the same view model.
     */
    public CartoonPlayingFunction0Switch(CartoonPlayingViewModel cartoonPlayingViewModel, int i) {
        this.kind = i;
        this.model = cartoonPlayingViewModel;
    }
}
