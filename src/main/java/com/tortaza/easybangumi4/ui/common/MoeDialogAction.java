/*
 * Turns a MoeDialogData into a Function0 that dismisses it: case 0 as an alert through
 * MoeDialogHostKt.dismissAlert, and any other index as a base dialog through dismissBase.
 */
package com.tortaza.easybangumi4.ui.common;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class MoeDialogAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final MoeDialogData dialog;

    public MoeDialogAction(MoeDialogData currentDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = currentDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Class.cast throws ClassCastException unless dialog is an AlertDialog, and passes
                // null through unchanged; the default branch checks for BaseDialog the same way.
                return MoeDialogHostKt.dismissAlert(MoeDialogData.AlertDialog.class.cast(this.dialog));
            default:
                return MoeDialogHostKt.dismissBase(MoeDialogData.BaseDialog.class.cast(this.dialog));
        }
    }
}
