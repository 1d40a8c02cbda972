/*
 * A two-argument Compose callback that takes a composer and a changed value and re-invokes an item
 * restart function with the captured modifier, index, title, selected flag and two ints. Kind 0
 * goes to DanmakuComponentsKt.titledItemRestart; any other kind goes to
 * BoundMediaV2Kt.mediaItemRestart.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;

public final class DanmakuBoundMediaLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final int index;
    public final androidx.compose.ui.q_2 modifier;
    public final int paramB;
    public final String title;
    public final int paramA;
    public final boolean selected;

    public DanmakuBoundMediaLambda(androidx.compose.ui.q_2 modifier, int index, String title, boolean selected, int paramA, int paramB, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.index = index;
        this.title = title;
        this.selected = selected;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: { final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                // Both branches pass the same captured values in the same order, so only the
                // target function differs; a null second argument throws NullPointerException on
                // unboxing.
                final int changed = (Integer)p1;
                return DanmakuComponentsKt.titledItemRestart(modifier, index, title, selected, paramA, paramB, composer, changed); }
            default: { final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return BoundMediaV2Kt.mediaItemRestart(modifier, index, title, selected, paramA, paramB, composer, changed); }
        }
    }
}
