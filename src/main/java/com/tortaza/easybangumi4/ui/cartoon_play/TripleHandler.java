/*
 * Binds a ControlViewModel and a MutableState and, on invoke, hands both with a Triple argument to
 * one of three CartoonPlayKt handlers chosen by mode.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.Triple;

/** One-argument callback receiving a Triple; the mode picks the handler. */
public final class TripleHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;

    public final loli.ball.easyplayer2.ControlViewModel player;

    public final androidx.compose.runtime.MutableState holder;

    public TripleHandler(loli.ball.easyplayer2.ControlViewModel player, androidx.compose.runtime.MutableState holder, int mode) {
        this.mode = mode;
        this.player = player;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                // p0 is cast to kotlin.Triple in every branch, so an argument of another class
                // throws ClassCastException.
                return CartoonPlayKt.applyTripleToPlayer(player, holder, (Triple) p0);
            case 1:
                return CartoonPlayKt.syncTripleToPlayer(player, holder, (Triple) p0);
            // Mode 2 and any value other than 0 or 1.
            default:
                return CartoonPlayKt.handleTripleForPlayer(player, holder, (Triple) p0);
        }
    }
}
