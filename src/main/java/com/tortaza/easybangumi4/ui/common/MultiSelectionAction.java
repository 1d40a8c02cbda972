package com.tortaza.easybangumi4.ui.common;

/**
 * Confirm action for the multi-selection dialogs, passing the confirm callback, the selection and
 * the dismiss callback on together. Variants 0 and 1 are two distinct handlers of the same dialog;
 * 2 and above go to the star dialog.
 */
public final class MultiSelectionAction implements yb.a_2 {
    public final int variant;
    public final yb.l_2 onConfirm;
    public final androidx.compose.runtime.snapshots.SnapshotStateList selection;
    public final yb.a_2 onDismiss;

    public MultiSelectionAction(yb.l_2 onConfirm, androidx.compose.runtime.snapshots.SnapshotStateList selection, yb.a_2 onDismiss, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.selection = selection;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        yb.l_2 onConfirm = this.onConfirm;
        androidx.compose.runtime.snapshots.SnapshotStateList selection = this.selection;
        yb.a_2 onDismiss = this.onDismiss;
        switch (this.variant) {
            case 0:
                return EasyDialogKt.invokeSelectionAndDismiss(onConfirm, selection, onDismiss);
            case 1:
                return EasyDialogKt.invokeSelectionAndDismiss(onConfirm, selection, onDismiss);
            default:
                return EasyDialogKt.invokeSelectionAndDismiss(onConfirm, selection, onDismiss);
        }
    }
}
