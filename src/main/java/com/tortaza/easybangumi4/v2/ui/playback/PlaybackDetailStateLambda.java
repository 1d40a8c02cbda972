package com.tortaza.easybangumi4.v2.ui.playback;

import androidx.compose.runtime.z0_2;

import java.util.List;

/**
 * Selection callback for one list position. index, list and both states are forwarded unchanged;
 * kind only chooses which onListItemSelected runs.
 */
public final class PlaybackDetailStateLambda implements yb.a_2 {
    public final int kind;
    public final List list;
    public final int index;
    public final z0_2 firstState;
    public final z0_2 secondState;

    /**
     * The constructor order is index, kind, firstState, secondState, list, which differs from the
     * field order.
     */
    public PlaybackDetailStateLambda(int index, int kind, z0_2 firstState, z0_2 secondState, List list) {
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
            case 0:
                {
                    z0_2 playlistExpanded = this.firstState;
                    z0_2 secondState = this.secondState;
                    return PlaybackDetailV2Kt$CartoonPlayV2Detail$2$1$2.onListItemSelected(playlistExpanded, index, list, secondState);
                }
            // Any kind other than 0 uses the top-level onListItemSelected.
            default:
                {
                    z0_2 playlistExpanded = this.firstState;
                    z0_2 secondState = this.secondState;
                    return PlaybackDetailV2Kt.onListItemSelected(playlistExpanded, index, list, secondState);
                }
        }
    }
}
