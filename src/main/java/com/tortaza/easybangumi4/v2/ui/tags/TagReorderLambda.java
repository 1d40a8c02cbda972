/*
 * Moves a tag using the captured CartoonTagViewModel. Kind 0 passes the two arguments as
 * ItemPosition values to CartoonTagV2Kt.onTagMove, and any other kind unboxes them as Integer
 * indices for moveTag.
 */
package com.tortaza.easybangumi4.v2.ui.tags;

import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel;

import org.burnoutcrew.reorderable.ItemPosition;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument tag move lambda; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class TagReorderLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final CartoonTagViewModel model;

    public TagReorderLambda(CartoonTagViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0:
                return CartoonTagV2Kt.onTagMove(this.model, (ItemPosition) arg0, (ItemPosition) arg1);
            default:
                // Unboxing means a null argument throws NullPointerException and a non-Integer
                // argument throws ClassCastException.
                return CartoonTagV2Kt.moveTag(this.model, ((Integer) arg0).intValue(), ((Integer) arg1).intValue());
        }
    }
}
