/*
 * Pairs a no-argument callback with a MutableState so that dismissing a sheet can run as one
 * Function0. Kind picks which of the four dismiss helpers (episode, sort, line, download) receives
 * both.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs with the captured callback and state.
public final class FunctionStateFunction0Switch implements Function0<Object> {
    public final Function0 function;
    public final MutableState state;
    public final int kind;

    @Override
    public final Object invoke() {
        // Values 0, 1 and 2 are matched exactly; 3 and any other value, negatives included, reach
        // the download-sheet dismiss.
        switch (kind) {
            case 0:
                return PlaybackDetailV2Kt.onEpisodeSheetDismiss(function, state);
            case 1:
                return PlaybackDetailV2Kt.onSortSheetDismiss(function, state);
            case 2:
                return PlaybackDetailV2Kt.onLineSheetDismiss(function, state);
            default:
                return PlaybackDetailV2Kt.onDownloadSheetDismiss(function, state);
        }
    }


    public FunctionStateFunction0Switch(Function0 callback, MutableState mutableState, int i) {
        this.kind = i;
        this.function = callback;
        this.state = mutableState;
    }
}
