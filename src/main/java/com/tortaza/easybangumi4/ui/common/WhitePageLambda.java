/*
 * Holds the arguments of a white-page composable call so it can be replayed as a two-argument
 * function. invoke takes an i_2 value and an Integer, then passes them with the stored modifier,
 * title, color, content slot, changed and defaults values to one of two WhitePageKt recompose
 * functions, chosen by kind.
 */
package com.tortaza.easybangumi4.ui.common;

public final class WhitePageLambda implements yb.p {

    public final int kind;

    public final int defaults;

    public final int changed;

    public final androidx.compose.ui.q_2 modifier_danmaku;

    public final long color;

    public final yb.p contentSlot;

    public final String title;

    public WhitePageLambda(androidx.compose.ui.q_2 modifier, String title, long color, yb.p contentSlot, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier_danmaku = modifier;
        this.title = title;
        this.color = color;
        this.contentSlot = contentSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects recomposeWhitePage and every other kind selects
        // recomposeWhitePageVariant. In both branches obj must be an i_2 and obj2 a non-null
        // Integer, or the cast or unboxing throws.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return WhitePageKt.recomposeWhitePage(this.modifier_danmaku, this.title, this.color, this.contentSlot, this.changed, this.defaults, composer, intValue);
            default:
                androidx.compose.runtime.i_2 composer2 = (androidx.compose.runtime.i_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return WhitePageKt.recomposeWhitePageVariant(this.modifier_danmaku, this.title, this.color, this.contentSlot, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
