/*
 * Zero-argument callback over one MutableState, with twenty-two bodies chosen by kind. Most kinds
 * call a PlaybackDetailV2Kt handler and return its result. Kinds 8 to 10 instead call a
 * PlaybackDetailContentSlot.Companion method and return kotlin.Unit.INSTANCE themselves.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

public final class PlaybackDetailActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final MutableState state;

    public PlaybackDetailActionLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            // Kinds 0, 1, 2, 4, 5, 6, 7 and 11 all call onStateAction with the same state, so they
            // behave alike.
            case 0:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 1:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 2:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 3:
                // Kind 3 is the only kind that calls onAlternateStateAction.
                return PlaybackDetailV2Kt.onAlternateStateAction(state);
            case 4:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 5:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 6:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 7:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 8:
                // These Companion methods' results are not passed back. Each of kinds 8 to 10
                // returns Unit, so invoke still yields a value.
                PlaybackDetailContentSlot.Companion.dismissPanel(state);
                return kotlin.Unit.INSTANCE;
            case 9:
                PlaybackDetailContentSlot.Companion.showWindow(state);
                return kotlin.Unit.INSTANCE;
            case 10:
                PlaybackDetailContentSlot.Companion.hideWindow(state);
                return kotlin.Unit.INSTANCE;
            case 11:
                return PlaybackDetailV2Kt.onStateAction(state);
            case 12:
                // Kinds 12 to 20 each map to their own distinct PlaybackDetailV2Kt handler, all
                // given the same single state.
                return PlaybackDetailV2Kt.toggleExpanded(state);
            case 13:
                return PlaybackDetailV2Kt.onShowState(state);
            case 14:
                return PlaybackDetailV2Kt.onHideState(state);
            case 15:
                return PlaybackDetailV2Kt.onToggleState(state);
            case 16:
                return PlaybackDetailV2Kt.onOpenState(state);
            case 17:
                return PlaybackDetailV2Kt.onCloseState(state);
            case 18:
                return PlaybackDetailV2Kt.onDismissState(state);
            case 19:
                return PlaybackDetailV2Kt.onConfirmState(state);
            case 20:
                return PlaybackDetailV2Kt.onExpandState(state);
            // Kind 21 and every other unlisted value, negatives included, call onCollapseState.
            default:
                return PlaybackDetailV2Kt.onCollapseState(state);
        }
    }
}
