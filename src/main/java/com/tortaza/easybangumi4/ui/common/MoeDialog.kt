package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog

/** A dialog raised from outside composition (a view model), shown by [MoeDialogHost]. */
sealed class MoeDialogData {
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

private val currentDialog = mutableStateOf<MoeDialogData?>(null)

/** Shows this dialog in place of the one shown. */
fun MoeDialogData.show() {
    currentDialog.value = this
}

/** Closes this dialog if it is the one shown. */
fun MoeDialogData.dismiss() {
    if (currentDialog.value === this) currentDialog.value = null
}

/** The host of the app-wide dialog. */
@Composable
fun MoeDialogHost() {
    when (val dialog = currentDialog.value) {
        null -> Unit
        is MoeDialogData.AlertDialog -> AlertDialog(
            onDismissRequest = { dismissWith(dialog) },
            title = dialog.title?.let { { Text(it) } },
            text = when {
                dialog.content != null -> ({ dialog.content.invoke(dialog) })
                dialog.message != null -> ({ Text(dialog.message) })
                else -> null
            },
            confirmButton = {
                if (dialog.confirmLabel != null) {
                    TextButton(onClick = {
                        dialog.dismiss()
                        dialog.onConfirm?.invoke(dialog)
                    }) { Text(dialog.confirmLabel) }
                }
            },
            dismissButton = dialog.dismissLabel?.let { label ->
                { TextButton(onClick = { dismissWith(dialog) }) { Text(label) } }
            },
        )
        is MoeDialogData.BaseDialog -> Dialog(onDismissRequest = { dismissWith(dialog) }) {
            dialog.content(dialog)
        }
    }
}

private fun dismissWith(dialog: MoeDialogData) {
    dialog.dismiss()
    dialog.onDismiss(dialog)
}
