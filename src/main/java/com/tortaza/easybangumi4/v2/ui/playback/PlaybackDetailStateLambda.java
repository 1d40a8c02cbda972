/*
 * Zero-argument callback that captures two MutableStates, a list and an index, and on invoke calls
 * PlaybackDetailV2Kt.onListItemSelected with them.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class PlaybackDetailStateLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final List list;
    public final int index;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * Arguments arrive as index, kind, firstState, secondState, list, an order that differs from
     * the field order.
     */
    public PlaybackDetailStateLambda(int index, int kind, MutableState firstState, MutableState secondState, List list) {
        this.kind = kind;
        this.list = list;
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            // Both branches make the same call with the same arguments, so kind does not change
            // the outcome.
            case 0:
                {
                    MutableState playlistExpanded = this.firstState;
                    MutableState secondState = this.secondState;
                    // firstState goes first and secondState last, with index and list between
                    // them.
                    return PlaybackDetailV2Kt.onListItemSelected(playlistExpanded, index, list, secondState);
                }
            default:
                {
                    MutableState playlistExpanded = this.firstState;
                    MutableState secondState = this.secondState;
                    return PlaybackDetailV2Kt.onListItemSelected(playlistExpanded, index, list, secondState);
                }
        }
    }
}
