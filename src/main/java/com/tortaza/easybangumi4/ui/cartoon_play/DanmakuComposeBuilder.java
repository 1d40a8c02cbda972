package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState;

import ob.b_2;

import yb.a_2;

/** Composable lambda; the constructor used sets the mode and how the callbacks are typed. */
public final class DanmakuComposeBuilder implements yb.p {
    public final int mode;

    public final Object modifier;

    public final Object playbackState;

    /**
     * Declared ob.b_2 but filled with a yb.l_2 in mode 0 and an a_2 in mode 1, and invoke casts it
     * back by mode. onRight works the same way, holding a yb.r_2 or an a_2.
     */
    public final b_2 onLeft;

    public final a_2 onDismiss;

    public final b_2 onRight;

    public final int startIndex;

    public final int endIndex;

    /**
     * Mode 0 keeps modifier and playbackState as plain Object and hands them to
     * recordedHostContent without casting.
     */
    public DanmakuComposeBuilder(Object modifier, Object playbackState, yb.l_2 onLeft, a_2 onDismiss, yb.r_2 onRight, int startIndex, int endIndex) {
        this.mode = 0;
        this.modifier = modifier;
        this.playbackState = playbackState;
        this.onLeft = onLeft;
        this.onDismiss = onDismiss;
        this.onRight = onRight;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * This constructor takes onDismiss before onLeft, unlike mode 0. Both store into the same
     * fields, so only the order at the call site differs.
     */
    public DanmakuComposeBuilder(androidx.compose.ui.q_2 modifier, DanmakuPlaybackState playbackState, a_2 onDismiss, a_2 onLeft, a_2 onRight, int startIndex, int endIndex) {
        this.mode = 1;
        this.modifier = modifier;
        this.playbackState = playbackState;
        this.onDismiss = onDismiss;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any mode other than 0 goes to danmakuControlBar, which casts modifier and playbackState.
        // mode is set only by the constructors, so these casts match what the mode 1 constructor
        // stored.
        switch (this.mode) {
            case 0:
                {
                    yb.l_2 onLeft = (yb.l_2) this.onLeft;
                    yb.r_2 onRight = (yb.r_2) this.onRight;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return CartoonRecordedHostKt.recordedHostContent(this.modifier, this.playbackState, onLeft, this.onDismiss, onRight, this.startIndex, this.endIndex, composer, changed);
                }
            default:
                {
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.modifier;
                    DanmakuPlaybackState playbackState = (DanmakuPlaybackState) this.playbackState;
                    a_2 onLeft = (a_2) this.onLeft;
                    a_2 onRight = (a_2) this.onRight;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return DanmakuComponentsKt.danmakuControlBar(modifier, playbackState, this.onDismiss, onLeft, onRight, this.startIndex, this.endIndex, composer, changed);
                }
        }
    }
}
