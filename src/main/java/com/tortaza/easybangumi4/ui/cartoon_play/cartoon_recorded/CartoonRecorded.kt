/*
 * Draws the clip recorder on black: a top bar, a 16:9 preview frame, the seek bar for the clip's
 * two ends, and a row of time buttons. All state sits in the CartoonRecordedModel passed down. Its
 * previewMs drives an effect that seeks the player and snapshots a frame, and its barMs, startMs
 * and endMs feed the seek bar. Clicks, layout and drags go to handler objects built from a target
 * and an integer code. The top-level functions each change one thing on the model, and the model's
 * record action is cleared when the screen leaves composition.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video.ClipVideoModel
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video.ClipVideoSeek
import com.tortaza.easybangumi4.ui.cartoon_play.playerNoticeTime
import loli.ball.easyplayer2.ControlViewModel

/** Tag of the recorder's seek bar. */
const val CLIP_VIDEO_SEEK_TAG = "clip_video_seek"

/**
 * The recorder: a top bar (back, the clip's part, reset, record), the frame at the end last moved
 * or asked for, and the seek bar whose ends are dragged. [enabled] is false while the clip is saved.
 */
@Composable
fun CartoonRecorded(controlVM: ControlViewModel, model: CartoonRecordedModel, enabled: Boolean, onBack: () -> Unit) {
    // The effect is keyed on the model, so a new model disposes the old one's effect first. The
    // cast needs the handler to return the result of onDispose.
    DisposableEffect(model) { CartoonRecordedCallback(model, 1).invoke(this) as DisposableEffectResult }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        CartoonRecordedTopAppBar(model, enabled, onBack)
        CartoonRecordedContent(controlVM, model, enabled)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CartoonRecordedTopAppBar(model: CartoonRecordedModel, enabled: Boolean, onBack: () -> Unit) {
    // derivedStateOf recomputes the title only when the state it reads changes, and
    // remember(model) rebuilds it for a new model. The title is shown through toString, so any
    // value type fits.
    val title by remember(model) { derivedStateOf(CartoonRecordedTopBarAction(CartoonRecordedModel.RenderState(model), 2)::invoke) }
    TopAppBar(
        title = { Text(title.toString()) },
        navigationIcon = {
            IconButton(onClick = CartoonRecordedTopBarAction({ onBack() }, 0)::invoke) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
            }
        },
        actions = {
            IconButton(onClick = CartoonRecordedAction(model, 3)::invoke, enabled = enabled) {
                Icon(Icons.Filled.Refresh, stringResource(R.string.refresh))
            }
            TextButton(onClick = CartoonRecordedAction(model, 2)::invoke, enabled = enabled) {
                Text(stringResource(R.string.record_start), color = Color.White)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black, titleContentColor = Color.White, navigationIconContentColor = Color.White, actionIconContentColor = Color.White),
    )
}

/**
 * The frame state holds the last snapshot; it starts as null and is dropped when the model
 * changes.
 */
@Composable
private fun CartoonRecordedContent(controlVM: ControlViewModel, model: CartoonRecordedModel, enabled: Boolean) {
    var frame by remember(model) { mutableStateOf<android.graphics.Bitmap?>(null) }
    // Keyed on previewMs, so the effect runs again only when the preview time changes. Asking for
    // the same time again takes no new snapshot.
    LaunchedEffect(model.previewMs) {
        controlVM.onSeekTo(model.previewMs)
        // The snapshot is taken after the seek, so the frame belongs to previewMs. For example,
        // after previewMs goes from 5000 to 65000, the player seeks to 65000 and then the frame is
        // taken.
        frame = controlVM.player.snapshot()
    }
    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
        // The frame is copied to a local so the update lambda captures this composition's bitmap.
        // A new frame recomposes and runs update again, and null clears the image.
        val shown = frame
        // factory runs once for the view, and update casts it, so the handler must build an
        // ImageView.
        AndroidView(
            factory = { CartoonRecordedCallback(model, 2).invoke(it) as View },
            modifier = Modifier.fillMaxSize(),
            update = { (it as ImageView).setImageBitmap(shown) },
        )
        // playWhenReady is read at composition, and the click passes its negation, so the button
        // toggles. The icon and its description follow the same value.
        val playing = controlVM.playWhenReady
        IconButton(onClick = { CartoonRecordedCallback(controlVM, 4).invoke(!playing) }, modifier = Modifier.align(Alignment.BottomStart)) {
            Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "暂停" else "播放", tint = Color.White)
        }
    }
    // onGloballyPositioned comes after padding, so the width it reports leaves out the 16dp on
    // each side. That width is what the model uses to turn an x offset into a time.
    ClipVideoSeek(
        Modifier.padding(horizontal = 16.dp).testTag(CLIP_VIDEO_SEEK_TAG).onGloballyPositioned(CartoonRecordedCallback(model, 3)::invoke),
        enabled,
        ClipVideoModel(model.barMs, model.startMs, model.endMs),
        CartoonRecordedCallback(model, 0)::invoke,
    )
    // The weighted Box pushes the start and end buttons to the edges. Only the middle button
    // follows enabled, so both ends can still be previewed while the clip is saved.
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = CartoonRecordedAction(model, 0)::invoke) { Text(playerNoticeTime(model.startMs), color = Color.White) }
        Box(Modifier.weight(1f))
        TextButton(onClick = CartoonRecordedAction(model, 4)::invoke, enabled = enabled) {
            Text(stringResource(R.string.record_completely), color = Color.White)
        }
        TextButton(onClick = CartoonRecordedAction(model, 1)::invoke) { Text(playerNoticeTime(model.endMs), color = Color.White) }
    }
}

// The recorder's handler targets (CartoonRecordedAction, CartoonRecordedCallback, CartoonRecordedTopBarAction).

/** The preview shows the clip's start. */
fun previewClipStart(model: CartoonRecordedModel): Unit? {
    // Setting previewMs restarts the preview effect, which seeks to the start and takes a new
    // frame.
    model.previewMs = model.startMs
    return Unit
}

/** The preview shows the clip's end. */
fun previewClipEnd(model: CartoonRecordedModel): Unit? {
    // Same as for the start, but with endMs.
    model.previewMs = model.endMs
    return Unit
}

/** Record: the clip is saved. */
fun onTopAppBarRecordClick(model: CartoonRecordedModel): Unit? = CartoonRecordedModel.runAction(model)

/** The ends go back to where the recorder opened them. */
fun onTopAppBarResetClick(model: CartoonRecordedModel): Unit? {
    // The model decides what the opening range was.
    model.reset()
    return Unit
}

/** The clip takes as much as it may from its start (the longest clip, within the media). */
fun extendToLongestClip(model: CartoonRecordedModel): Unit? {
    // The requested end is start plus MAX_CLIP_MS; for example, a start of 10000 asks for 10000 +
    // MAX_CLIP_MS. Any limit to the media's length is left to setRange.
    model.setRange(model.startMs, model.startMs + CartoonRecordedModel.MAX_CLIP_MS)
    // endMs is read after setRange, so the preview shows the end the model kept, not the one asked
    // for.
    model.previewMs = model.endMs
    return Unit
}

/** A press or drag on the seek bar at [offset] (an Offset) moves the nearer end there. */
fun onOffsetEvent(model: CartoonRecordedModel, offset: Any): Unit? {
    // Only the x coordinate is used; the cast needs the event to carry an Offset.
    model.dragTo((offset as Offset).x)
    return Unit
}

/** The recorder goes: its record action with it. */
fun onModelEffect(model: CartoonRecordedModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { model.action = {} }

/** The preview's view: the frame at the end last moved. */
fun createContentView(model: CartoonRecordedModel, context: Context): View = ImageView(context)

/** The seek bar is laid out: its width turns a place on it into a time. */
fun onLayout(model: CartoonRecordedModel, coordinates: LayoutCoordinates): Unit? {
    // The width is in pixels. Until the first layout, barWidth keeps whatever value it had before.
    model.barWidth = coordinates.size.width
    return Unit
}

/** The preview plays or pauses. */
fun onToggle(player: ControlViewModel, playing: Boolean): Unit? {
    // The argument is the wanted state, already negated by the caller, so nothing is toggled here.
    player.onPlayPause(playing)
    return Unit
}

/** Back. */
fun onClick(callback: () -> Any?): Unit? {
    // The callback's own result is dropped; Unit is always returned.
    callback()
    return Unit
}

/**
 * Forwards to onClick unchanged.
 */
fun invokeCallback(callback: () -> Any?): Unit? = onClick(callback)
