/*
 * Shows the saving of a clip in an AlertDialog whose body follows the task model's state. The
 * outer overload supplies the title and buttons and places the body overload inside. The top-level
 * functions below are handlers that start, cancel or reshape the task, and one stops the saving
 * when the dialog leaves composition.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

/** The clip of [model] being saved: its progress, then the file made or why it failed. */
@Composable
fun CartoonRecordedTaskDialog(model: CartoonRecordedTaskModel, onDismiss: () -> Unit) {
    // The task's state is Compose state, so a change in the task recomposes the dialog.
    val state = model.state
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.record_video)) },
        text = { CartoonRecordedTaskDialog(model) },
        confirmButton = {
            if (state is CartoonRecordedTaskModel.State.Failed) {
                // Only a failed task gets this button; its click runs invoke on a
                // CartoonRecordedTaskAction built with the model and 0.
                TextButton(onClick = CartoonRecordedTaskAction(model, 0)::invoke) { Text(stringResource(R.string.record_start)) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The dialog's body: the progress of [model]'s saving, then the file made or why it failed. */
@Composable
fun CartoonRecordedTaskDialog(model: CartoonRecordedTaskModel) {
    val state = model.state
    Column {
        // Progress is an int out of 100: Running(45) fills 0.45 of the bar. Idle shows nothing, so
        // the body is empty before the first start.
        when (state) {
            is CartoonRecordedTaskModel.State.Running -> LinearProgressIndicator(progress = { state.progress / 100f })
            is CartoonRecordedTaskModel.State.Done -> Text(stringResource(R.string.record_success) + "：" + state.file.path)
            is CartoonRecordedTaskModel.State.Failed ->
                Text(stringResource(R.string.record_error) + "：" + state.message, color = MaterialTheme.colorScheme.error)
            CartoonRecordedTaskModel.State.Idle -> Unit
        }
    }
}

// The task's handler targets.

/** Start (again): the clip is saved. */
fun onClick(model: CartoonRecordedTaskModel): Unit? {
    // start returns at once when a save is already running.
    model.start()
    return Unit
}

/** The saving stops. */
fun onTaskAction(model: CartoonRecordedTaskModel): Unit? {
    // A task that is Done or Failed keeps its state; only a running one goes back to Idle.
    model.cancel()
    return Unit
}

/** The clip's end moves to [endMs]. */
fun onValueChange(model: CartoonRecordedTaskModel, endMs: Long): Unit? {
    // The start is kept and the end goes through setRange, so it is clamped: with start 3000, an
    // endMs of 100000 becomes 63000.
    model.model.setRange(model.model.startMs, endMs)
    return Unit
}

/** The saving stops when the dialog goes. */
fun onTaskEffect(model: CartoonRecordedTaskModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { model.cancel() }
