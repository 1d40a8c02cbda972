/*
 * Binds a MoeDialogData to a no-argument Function0 that calls MoeDialogHostKt.onDismissButton for
 * case 0 or onConfirmButton otherwise, and returns that call's result.
 */
package com.tortaza.easybangumi4.ui.common;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class MoeDialogHostAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final MoeDialogData dialog;

    public MoeDialogHostAction(MoeDialogData currentDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = currentDialog;
    }

    @Override
    public final Object invoke() {
        // Any caseIndex other than 0, not just 1, runs the confirm call.
        switch (this.caseIndex) {
            case 0:
                return MoeDialogHostKt.onDismissButton(this.dialog);
            default:
                return MoeDialogHostKt.onConfirmButton(this.dialog);
        }
    }
}
