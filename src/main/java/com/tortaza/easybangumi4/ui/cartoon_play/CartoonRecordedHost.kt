package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskAction
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskCallback
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskDialog
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskModel
import loli.ball.easyplayer2.ControlViewModel

const val RECORDED_HOST_TAG = "cartoon_recorded_host"

/**
 * The clip recorder over the player while [playerRecordedModel] is set: the clip's range on a seek
 * bar, then saving it as a file with its progress. Playback pauses meanwhile; [onClear] closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartoonRecordedHost(
    controlVM: ControlViewModel,
    playerRecordedModel: CartoonRecordedModel?,
    onClear: () -> Unit,
) {
    val model = playerRecordedModel ?: return
    val context = LocalContext.current
    val task = remember(model) { CartoonRecordedTaskModel(model, context) }
    LaunchedEffect(model) { onRecordingToggle(controlVM, true) }
    DisposableEffect(task) { CartoonRecordedTaskCallback(task, 1).invoke(this) as DisposableEffectResult }
    val state = task.state
    if (state !is CartoonRecordedTaskModel.State.Idle) {
        CartoonRecordedTaskDialog(task, onClear)
        return
    }
    AlertDialog(
        onDismissRequest = onClear,
        modifier = Modifier.testTag(RECORDED_HOST_TAG),
        title = { Text(stringResource(R.string.record_video)) },
        text = {
            Column {
                Text("${playerNoticeTime(model.startMs)} - ${playerNoticeTime(model.endMs)}（${(model.endMs - model.startMs) / 1000} 秒）")
                val max = if (model.durationMs > 0) model.durationMs else model.endMs + CartoonRecordedModel.MAX_CLIP_MS
                RangeSlider(
                    value = model.startMs.toFloat()..model.endMs.toFloat(),
                    onValueChange = { model.setRange(it.start.toLong(), it.endInclusive.toLong()) },
                    valueRange = 0f..max.toFloat(),
                )
            }
        },
        confirmButton = {
            TextButton(onClick = CartoonRecordedTaskAction(task, 0)::invoke) { Text(stringResource(R.string.record_start)) }
        },
        dismissButton = { TextButton(onClick = onClear) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The recorder opens ([show]): playback pauses so the clip's range stays put. */
fun onRecordingToggle(player: ControlViewModel, show: Boolean): Unit? {
    if (show) player.onPlayPause(false)
    return Unit
}
