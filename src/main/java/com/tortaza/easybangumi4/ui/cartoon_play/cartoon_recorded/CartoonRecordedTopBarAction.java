/*
 * Runs one of three no-argument actions chosen by kind; the stored target is a Function0 for kinds
 * 0 and 1 and a RenderState for all others, and a mismatch surfaces as a ClassCastException when
 * invoked.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded;

import kotlin.jvm.functions.Function0;

public final class CartoonRecordedTopBarAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public CartoonRecordedTopBarAction(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonRecordedKt.onClick((Function0) this.target);
            case 1:
                return CartoonRecordedKt.invokeCallback((Function0) this.target);
            default:
                return CartoonRecordedModel.RenderState.computeState((CartoonRecordedModel.RenderState) this.target);
        }
    }
}
