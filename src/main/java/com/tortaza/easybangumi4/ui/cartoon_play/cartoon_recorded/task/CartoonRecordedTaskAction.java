/*
 * Wraps the recorded task dialog model in a Function0 that runs, by kind, either the click handler
 * or the task action.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task;

import kotlin.jvm.functions.Function0;

public final class CartoonRecordedTaskAction implements Function0<Object> {
    public final int kind;
    public final CartoonRecordedTaskModel model;

    public CartoonRecordedTaskAction(CartoonRecordedTaskModel cartoonRecordedTaskModel, int i2) {
        this.kind = i2;
        this.model = cartoonRecordedTaskModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonRecordedTaskDialogKt.onClick(this.model);
            // Any kind other than 0 selects the task action.
            default:
                return CartoonRecordedTaskDialogKt.onTaskAction(this.model);
        }
    }
}
