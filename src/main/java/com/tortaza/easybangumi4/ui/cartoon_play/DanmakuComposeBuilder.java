/*
 * Holds the arguments for one of two composables, the recorded host content or the danmaku control
 * bar, and forwards them with the composer and the changed int when invoked. The constructor used
 * sets the mode. The first stores a Function1 and a Function4 as the side callbacks, the second
 * stores three Function0 values, and invoke casts onLeft and onRight back to the matching types.
 * onDismiss and both indices pass through unchanged in both modes.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

/** Composable lambda; the constructor used sets the mode and how the callbacks are typed. */
public final class DanmakuComposeBuilder implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;

    /**
     * Left as Object so mode 0 can pass it straight through. Only mode 1 casts it to q_2, and
     * playbackState to DanmakuPlaybackState.
     */
    public final Object modifier;

    public final Object playbackState;

    /**
     * Declared kotlin.Function but filled with a kotlin.jvm.functions.Function1 in mode 0 and a Function0 in mode 1, and invoke casts it
     * back by mode. onRight works the same way, holding a kotlin.jvm.functions.Function4 or a Function0.
     */
    public final Function onLeft;

    public final Function0 onDismiss;

    public final Function onRight;

    /**
     * startIndex and endIndex are passed as the last two ints before the composer in both modes.
     */
    public final int startIndex;

    public final int endIndex;

    public DanmakuComposeBuilder(Object modifier, Object playbackState, kotlin.jvm.functions.Function1 onLeft, Function0 onDismiss, kotlin.jvm.functions.Function4 onRight, int startIndex, int endIndex) {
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
     * onDismiss comes before onLeft here, while the first constructor takes onLeft first. Invoke
     * matches each target: it places onDismiss between onLeft and onRight in mode 0 and before
     * both in mode 1.
     */
    public DanmakuComposeBuilder(androidx.compose.ui.q_2 modifier, DanmakuPlaybackState playbackState, Function0 onDismiss, Function0 onLeft, Function0 onRight, int startIndex, int endIndex) {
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
        switch (this.mode) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 onLeft = (kotlin.jvm.functions.Function1) this.onLeft;
                    kotlin.jvm.functions.Function4 onRight = (kotlin.jvm.functions.Function4) this.onRight;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return CartoonRecordedHostKt.recordedHostContent(this.modifier, this.playbackState, onLeft, this.onDismiss, onRight, this.startIndex, this.endIndex, composer, changed);
                }
            // Any mode other than 0 lands here, though only the second constructor sets a non-zero
            // mode.
            default:
                {
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.modifier;
                    DanmakuPlaybackState playbackState = (DanmakuPlaybackState) this.playbackState;
                    Function0 onLeft = (Function0) this.onLeft;
                    Function0 onRight = (Function0) this.onRight;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return DanmakuComponentsKt.danmakuControlBar(modifier, playbackState, this.onDismiss, onLeft, onRight, this.startIndex, this.endIndex, composer, changed);
                }
        }
    }
}
