/*
 * Bundles two no-argument callbacks so that a button press can run one of six helpers in
 * BoundMediaV2Kt or PlaybackDetailV2Kt with both of them. Kind picks the helper, and its result is
 * returned as is.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import kotlin.jvm.functions.Function0;

// Merged lambda: kind selects which body runs with the two captured callbacks.
public final class PlaybackFunction0Switch implements Function0<Object> {
    public final Function0 first;
    public final Function0 second;
    public final int kind;

    @Override
    public final Object invoke() {
        // Values 0 to 4 select search, refresh, unbind, close and confirm-and-close; any other
        // value runs cancel-and-close.
        switch (kind) {
            case 0:
                return BoundMediaV2Kt.onSearchClick(first, second);
            case 1:
                return BoundMediaV2Kt.onRefreshClick(first, second);
            case 2:
                return BoundMediaV2Kt.onUnbindClick(first, second);
            case 3:
                return BoundMediaV2Kt.onCloseClick(first, second);
            case 4:
                return PlaybackDetailV2Kt.onConfirmAndClose(first, second);
            default:
                return PlaybackDetailV2Kt.onCancelAndClose(first, second);
        }
    }


    public PlaybackFunction0Switch(Function0 firstCallback, Function0 secondCallback, int i) {
        this.kind = i;
        this.first = firstCallback;
        this.second = secondCallback;
    }
}
