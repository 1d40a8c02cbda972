/*
 * Pairs two MutableState objects as a no-argument callback for clearing a keyword or dismissing a
 * bottom sheet, sheet or dialog. Kind selects which of the four helpers receives both.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs with the two captured states.
public final class StateFunction0Switch implements Function0<Object> {
    public final MutableState first;
    public final MutableState second;
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 route to BoundMediaV2Kt; 2, any higher value and any negative value route
        // to PlaybackDetailV2Kt.
        switch (kind) {
            case 0:
                return BoundMediaV2Kt.onClearKeywordClick(first, second);
            case 1:
                return BoundMediaV2Kt.onBottomSheetDismiss(first, second);
            case 2:
                return PlaybackDetailV2Kt.onSheetDismiss(first, second);
            default:
                return PlaybackDetailV2Kt.onDialogDismiss(first, second);
        }
    }


    public StateFunction0Switch(MutableState firstState, MutableState secondState, int i) {
        this.kind = i;
        this.first = firstState;
        this.second = secondState;
    }
}
