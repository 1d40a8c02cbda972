/*
 * Carries the arguments for one of two composables, video danmaku control content in mode 0 and
 * star list content in mode 1, and supplies them with the composer and the changed int when
 * invoked. The fields are shared, so their names fit mode 0. The mode 1 constructor stores the
 * connection in player, the List in modifier, the Set in paddingValues and its second yb.l_2 in
 * onDanmakuChange. Invoke reverses that mapping by mode.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.main.star.StarKt;

import java.util.List;
import java.util.Set;

import ob.b_2;

import yb.a_2;

/** Composable lambda; the constructor used sets the mode and how the shared fields are read. */
public final class NestedScrollVideoBuilder implements yb.p {
    public final int mode;

    /**
     * Mode 0 keeps the o_2 here; mode 1 keeps the connection argument.
     */
    public final Object player;

    /**
     * Mode 0 keeps the q_2 here; mode 1 keeps the List.
     */
    public final Object modifier;

    /**
     * Mode 0 keeps the z0_2 here; mode 1 keeps the Set.
     */
    public final Object paddingValues;

    public final a_2 onAction;

    /**
     * Filled from an a_2 in mode 0 and a yb.l_2 in mode 1. Invoke casts it back to the type of the
     * current mode.
     */
    public final b_2 onPlayLine;

    /**
     * Mode 0 keeps the PlayerDanmakuControlState here; mode 1 keeps its second yb.l_2 callback.
     */
    public final Object onDanmakuChange;

    public final boolean enabled;

    public final boolean visible;

    /**
     * selectorIndex and selectorCount are passed as the last two ints before the composer in both
     * modes.
     */
    public final int selectorIndex;

    public final int selectorCount;

    public NestedScrollVideoBuilder(androidx.compose.ui.input.nestedscroll.a_2 connection, List list, Set set, boolean enabled, a_2 onAction, yb.l_2 onPlayLine, yb.l_2 onDanmakuChange, boolean visible, int selectorIndex, int selectorCount) {
        this.mode = 1;
        this.player = connection;
        this.modifier = list;
        this.paddingValues = set;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onPlayLine = onPlayLine;
        this.onDanmakuChange = onDanmakuChange;
        this.visible = visible;
        this.selectorIndex = selectorIndex;
        this.selectorCount = selectorCount;
    }

    public NestedScrollVideoBuilder(loli.ball.easyplayer2.o_2 player, androidx.compose.ui.q_2 modifier, androidx.compose.foundation.layout.z0_2 paddingValues, a_2 onAction, a_2 onPlayLine, boolean enabled, PlayerDanmakuControlState playerDanmakuControlState, boolean visible, int selectorIndex, int selectorCount) {
        this.mode = 0;
        this.player = player;
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.onAction = onAction;
        this.onPlayLine = onPlayLine;
        this.enabled = enabled;
        this.onDanmakuChange = playerDanmakuControlState;
        this.visible = visible;
        this.selectorIndex = selectorIndex;
        this.selectorCount = selectorCount;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                // The argument order differs between the modes. Here enabled follows both
                // callbacks, while the star list branch takes enabled before onAction.
                return VideoComponentKt.videoDanmakuControlContent((loli.ball.easyplayer2.o_2) this.player, (androidx.compose.ui.q_2) this.modifier, (androidx.compose.foundation.layout.z0_2) this.paddingValues, this.onAction, (a_2) this.onPlayLine, this.enabled, (PlayerDanmakuControlState) this.onDanmakuChange, this.visible, this.selectorIndex, this.selectorCount, (androidx.compose.runtime.i_2) p0, ((Integer) p1).intValue());
            // Any mode other than 0, though only the list constructor sets one.
            default:
                return StarKt.starListContent((androidx.compose.ui.input.nestedscroll.a_2) this.player, (List) this.modifier, (Set) this.paddingValues, this.enabled, this.onAction, (yb.l_2) this.onPlayLine, (yb.l_2) this.onDanmakuChange, this.visible, this.selectorIndex, this.selectorCount, (androidx.compose.runtime.i_2) p0, ((Integer) p1).intValue());
        }
    }
}
