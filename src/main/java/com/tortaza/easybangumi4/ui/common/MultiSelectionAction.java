/*
 * Bundles a confirm callback, the snapshot list of current selections and a dismiss callback into
 * a no-argument action for the dialog code in EasyDialogKt.
 */
package com.tortaza.easybangumi4.ui.common;

public final class MultiSelectionAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onConfirm;
    /**
     * The constructor stores the list reference itself, so the helper sees whatever the list holds
     * when the action runs, not its contents at construction.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateList selection;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public MultiSelectionAction(kotlin.jvm.functions.Function1 onConfirm, androidx.compose.runtime.snapshots.SnapshotStateList selection, kotlin.jvm.functions.Function0 onDismiss, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.selection = selection;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 onConfirm = this.onConfirm;
        androidx.compose.runtime.snapshots.SnapshotStateList selection = this.selection;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        // All variant values lead to the same helper with the same arguments.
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
