/*
 * Draws the clip's seek bar on a 40 dp Canvas and turns presses and drags on it into positions for
 * the caller. The grey track spans the whole width; the accent band and the two white handles sit
 * at the clip's ends, scaled to the media's length. Positions are passed on in pixels, and the
 * caller maps them to time, as CartoonRecordedModel.dragTo does.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** The clip's part of the media as the seek bar draws it: [startMs]..[endMs] of [durationMs]. */
data class ClipVideoModel(val durationMs: Long, val startMs: Long, val endMs: Long)

/**
 * The clip's seek bar: the media's length with the chosen part and its two ends; a press or a drag
 * along it hands [onChange] the place touched, which moves the nearer end there.
 */
@Composable
fun ClipVideoSeek(modifier: Modifier, enabled: Boolean, model: ClipVideoModel, onChange: (Offset) -> Unit) {
    val accent = MaterialTheme.colorScheme.primary
    /**
     * pointerInput is keyed on Unit and never restarts, so the gesture reads onChange through this
     * state to always call the latest one.
     */
    val change by rememberUpdatedState(onChange)
    /**
     * When disabled, no input modifier is added and the bar only draws.
     */
    val input = if (!enabled) Modifier else Modifier.pointerInput(Unit) {
        awaitEachGesture {
            val down = awaitFirstDown()
            // The press itself is reported before any movement, so a tap alone moves an end.
            change(down.position)
            drag(down.id) { change(it.position) }
        }
    }
    Canvas(modifier.fillMaxWidth().height(40.dp).then(input)) {
        // At least 1, so a duration of 0 does not divide by zero. Example: width 400 px, duration
        // 60000 and start 15000 put from at 100 px.
        val total = model.durationMs.coerceAtLeast(1L).toFloat()
        val from = size.width * model.startMs / total
        val to = size.width * model.endMs / total
        val middle = size.height / 2
        drawRect(Color.Gray, Offset(0f, middle - 2f), Size(size.width, 4f))
        drawRect(accent, Offset(from, middle - 4f), Size(to - from, 8f))
        // Each handle is 6 px wide, centred on its end and as tall as the bar.
        for (x in listOf(from, to)) drawRect(Color.White, Offset(x - 3f, 0f), Size(6f, size.height))
    }
}
