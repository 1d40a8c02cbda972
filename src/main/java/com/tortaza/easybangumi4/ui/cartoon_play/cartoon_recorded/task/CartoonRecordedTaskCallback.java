/*
 * Forwards a one-argument event for the recorded task dialog to its model: kind 0 treats the
 * argument as a changed Long value, and any other kind treats it as a disposable effect scope.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class CartoonRecordedTaskCallback implements Function1<Object, Object> {
    public final int kind;
    public final CartoonRecordedTaskModel model;

    public CartoonRecordedTaskCallback(CartoonRecordedTaskModel cartoonRecordedTaskModel, int i2) {
        this.kind = i2;
        this.model = cartoonRecordedTaskModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxes before the call, so a null argument throws NullPointerException here.
                long longValue = ((Long) obj).longValue();
                return CartoonRecordedTaskDialogKt.onValueChange(this.model, longValue);
            default:
                return CartoonRecordedTaskDialogKt.onTaskEffect(this.model, (DisposableEffectScope) obj);
        }
    }
}
