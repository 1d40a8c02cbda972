/*
 * Shows one app-wide dialog at a time, raised from code outside composition. show and dismiss
 * write a single private mutable state that MoeDialogHost reads, so a dialog appears only while
 * the host is in composition. Showing a dialog replaces the current one without running its
 * onDismiss. dismiss clears the state only when the dialog asking is still the one shown. The host
 * draws an AlertDialog or a bare Dialog and routes outside taps, back and the two buttons to
 * callbacks built around the shown dialog.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

/** A dialog raised from outside composition (a view model), shown by [MoeDialogHost]. */
sealed class MoeDialogData {
    /**
     * Every variant gets itself back in onDismiss, so one handler can serve several dialogs.
     */
    abstract val onDismiss: (MoeDialogData) -> Unit

    /** A dialog with a title, a text or content, and confirm and dismiss buttons. */
    class AlertDialog(
        val title: String? = null,
        val message: String? = null,
        val confirmLabel: String? = null,
        val onConfirm: ((MoeDialogData) -> Unit)? = null,
        val dismissLabel: String? = null,
        override val onDismiss: (MoeDialogData) -> Unit = {},
        val content: (@Composable (MoeDialogData) -> Unit)? = null,
    ) : MoeDialogData()

    /** A dialog showing [content] alone. */
    class BaseDialog(
        override val onDismiss: (MoeDialogData) -> Unit = {},
        val content: @Composable (MoeDialogData) -> Unit,
    ) : MoeDialogData()
}

/**
 * Compose state, so a write from a view model recomposes the host.
 */
private val currentDialog = mutableStateOf<MoeDialogData?>(null)

/** Shows this dialog in place of the one shown. */
fun MoeDialogData.show() {
    // The replaced dialog's onDismiss does not run.
    currentDialog.value = this
}

/** Closes this dialog if it is the one shown. */
fun MoeDialogData.dismiss() {
    // Compares identity, not equality: if A is shown and then B, a late A.dismiss() leaves B up.
    if (currentDialog.value === this) currentDialog.value = null
}

/** The host of the app-wide dialog. */
@Composable
fun MoeDialogHost() {
    // Reading the value subscribes the host; with nothing shown it draws nothing.
    val dialog = currentDialog.value ?: return
    val onDismissRequest = remember(dialog) { MoeDialogAction(dialog, if (dialog is MoeDialogData.AlertDialog) 0 else 1) }
    when (dialog) {
        is MoeDialogData.AlertDialog -> {
            val onDismissClick = remember(dialog) { MoeDialogHostAction(dialog, 0) }
            val onConfirmClick = remember(dialog) { MoeDialogHostAction(dialog, 1) }
            AlertDialog(
                onDismissRequest = { onDismissRequest() },
                title = dialog.title?.let { { Text(it) } },
                text = when {
                    // content wins when both content and message are set.
                    dialog.content != null -> ({ dialog.content.invoke(dialog) })
                    dialog.message != null -> ({ Text(dialog.message) })
                    else -> null
                },
                confirmButton = {
                    if (dialog.confirmLabel != null) {
                        TextButton(onClick = { onConfirmClick() }) { Text(dialog.confirmLabel) }
                    }
                },
                dismissButton = dialog.dismissLabel?.let { label ->
                    { TextButton(onClick = { onDismissClick() }) { Text(label) } }
                },
            )
        }
        is MoeDialogData.BaseDialog -> Dialog(onDismissRequest = { onDismissRequest() }) {
            // The content gets its own data, which it can pass to dismiss.
            dialog.content(dialog)
        }
    }
}

/** A tap outside an alert dialog, or back. */
fun dismissAlert(dialog: MoeDialogData.AlertDialog?): Unit? {
    // A null dialog is ignored.
    dialog?.let(::dismissWith)
    return Unit
}

/** A tap outside a base dialog, or back. */
fun dismissBase(dialog: MoeDialogData.BaseDialog?): Unit? {
    dialog?.let(::dismissWith)
    return Unit
}

/** The dismiss button of an alert dialog. */
fun onDismissButton(dialog: MoeDialogData): Unit? {
    dismissWith(dialog)
    return Unit
}

/** The confirm button of an alert dialog: it closes, then its confirm runs. */
fun onConfirmButton(dialog: MoeDialogData): Unit? {
    // Closing comes first, and onDismiss does not run on confirm; only onConfirm gets the dialog.
    dialog.dismiss()
    (dialog as? MoeDialogData.AlertDialog)?.onConfirm?.invoke(dialog)
    return Unit
}

private fun dismissWith(dialog: MoeDialogData) {
    // The state is cleared before onDismiss runs, so onDismiss already finds this dialog gone.
    dialog.dismiss()
    dialog.onDismiss(dialog)
}
