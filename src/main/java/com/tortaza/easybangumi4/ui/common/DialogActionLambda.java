/*
 * Wraps a dialog action and its dismiss callback as a no-argument function, so one invoke call
 * hands both to EasyDialogKt.invokeActionAndDismiss.
 */
package com.tortaza.easybangumi4.ui.common;

public final class DialogActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public DialogActionLambda(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 onDismiss, int variant) {
        this.variant = variant;
        this.action = action;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Every variant value, including ones outside 0 and 1, reaches the same helper with the
        // same two callbacks.
        switch (this.variant) {
            case 0:
                return EasyDialogKt.invokeActionAndDismiss(action, onDismiss);
            case 1:
                return EasyDialogKt.invokeActionAndDismiss(action, onDismiss);
            default:
                return EasyDialogKt.invokeActionAndDismiss(action, onDismiss);
        }
    }
}
