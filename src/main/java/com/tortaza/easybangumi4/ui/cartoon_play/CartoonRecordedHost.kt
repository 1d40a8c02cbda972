/*
 * Shows the clip recorder as a full-screen dialog over the player while a CartoonRecordedModel is
 * present, and a saving dialog over it once the recording task leaves Idle. CartoonRecordedHost
 * makes one CartoonRecordedTaskModel per model and pauses playback when the model arrives.
 * recordedHostContent points the model's record action at the task and lays out the recorder, and
 * closing goes back through onClear. A null model draws nothing at all.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecorded
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedTopBarAction
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskAction
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskCallback
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskDialog
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskModel
import loli.ball.easyplayer2.ControlViewModel

/**
 * Test tag on the recorder's full-size box, so UI tests can tell whether the recorder is open.
 */
const val RECORDED_HOST_TAG = "cartoon_recorded_host"

/**
 * The clip recorder over the player while [playerRecordedModel] is set: the recorder (the frame at an
 * end of the clip, the seek bar whose ends are dragged, record), then saving the clip as a file with
 * its progress. Playback pauses meanwhile; [onClear] closes it.
 */
@Composable
fun CartoonRecordedHost(
    controlVM: ControlViewModel,
    playerRecordedModel: CartoonRecordedModel?,
    onClear: () -> Unit,
) {
    // A null model returns before anything else: no dialog is drawn, no task is made and playback
    // isn't paused.
    val model = playerRecordedModel ?: return
    val context = LocalContext.current
    // Keyed on model, so recompositions with the same model keep the task and its saving state,
    // while a new model gets a fresh task.
    val task = remember(model) { CartoonRecordedTaskModel(model, context) }
    // Runs once per model, so the pause happens when a model arrives and not again on later
    // recompositions.
    LaunchedEffect(model) { onRecordingToggle(controlVM, true) }
    // Keyed on task, so the effect restarts only when a new task is made. The object
    // CartoonRecordedTaskCallback returns is cast to the effect's result.
    DisposableEffect(task) { CartoonRecordedTaskCallback(task, 1).invoke(this) as DisposableEffectResult }
    recordedHostContent(controlVM, task, { CartoonRecordedTaskAction(it, 0).invoke() }, onClear) { running, dismiss ->
        CartoonRecordedTaskDialog(running, dismiss)
    }
}

/** The recorder of [task]'s clip, whose record runs [onRecord]; once saving, [taskDialog] over it. */
@Composable
internal fun recordedHostContent(
    controlVM: ControlViewModel,
    task: CartoonRecordedTaskModel,
    onRecord: (CartoonRecordedTaskModel) -> Unit,
    onClear: () -> Unit,
    taskDialog: @Composable (CartoonRecordedTaskModel, () -> Unit) -> Unit,
) {
    // SideEffect runs after every committed composition, so the model's action always calls the
    // latest onRecord with this task.
    SideEffect { task.model.action = { onRecord(task) } }
    // usePlatformDefaultWidth = false lets the dialog take the full screen width instead of the
    // platform's narrow default.
    Dialog(onDismissRequest = CartoonRecordedTopBarAction({ onClear() }, 1)::invoke, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().testTag(RECORDED_HOST_TAG)) {
            // The third argument is true only while the task is Idle, that is, before saving has
            // started.
            CartoonRecorded(controlVM, task.model, task.state is CartoonRecordedTaskModel.State.Idle, onClear)
        }
    }
    // Outside Idle, the saving dialog is composed after the recorder, with onClear as its dismiss.
    if (task.state !is CartoonRecordedTaskModel.State.Idle) taskDialog(task, onClear)
}

/** The recorder opens ([show]): playback pauses so the clip's range stays put. */
fun onRecordingToggle(player: ControlViewModel, show: Boolean): Unit? {
    // show = false does nothing: playback is not resumed here.
    if (show) player.onPlayPause(false)
    return Unit
}
