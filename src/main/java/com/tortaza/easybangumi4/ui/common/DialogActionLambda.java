package com.tortaza.easybangumi4.ui.common;

/**
 * Variant picks which dialog's confirm handler runs, and action and onDismiss are passed on in
 * that order. Any variant other than 0 or 1 goes to the star multi-selection dialog.
 */
public final class DialogActionLambda implements yb.a_2 {
    public final int variant;
    public final yb.a_2 action;
    public final yb.a_2 onDismiss;

    public DialogActionLambda(yb.a_2 action, yb.a_2 onDismiss, int variant) {
        this.variant = variant;
        this.action = action;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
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
