/*
 * The player's controls and the panels over the video. VideoControl draws, inside
 * EasyPlayerGestures, the loading spinner, the error panel, the top and bottom bars, the
 * fullscreen lock and the history resume notice. The bars show only while the overlay is up and
 * not locked. It takes playback values from ControlViewModel and the title and episode from the
 * page's view models. The speed, episode and scale panels of VideoFloat each show while their
 * MutableState<Boolean> is true: the bottom bar sets it and the panel's dismiss clears it. The
 * second VideoControl adds back handling and the danmaku control, and the small functions after it
 * are targets of the handler classes.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import kotlinx.coroutines.launch
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.v2.ui.playback.CartoonPlayingFunction0Switch
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.material.icons.filled.Edit
import loli.ball.easyplayer2.ControlViewModel
import loli.ball.easyplayer2.EasyPlayerGestures

/** Tag of the player's controls layer. */
const val VIDEO_CONTROL_TAG = "video_control"

/**
 * The controls over the video: gestures, the top bar (back, title, settings), the bottom bar (play or
 * pause, next, seek bar, times, speed, episodes, scale, fullscreen), the lock in fullscreen, the
 * loading indicator, the error with retry and the history resume notice.
 */
@Composable
fun VideoControl(
    controlVM: ControlViewModel,
    playingVM: CartoonPlayingViewModel,
    playVM: CartoonPlayViewModel,
    playingState: CartoonPlayingViewModel.PlayingState,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    detailState: DetailedViewModel.DetailState,
    showSpeed: MutableState<Boolean>,
    showEpisodeWindow: MutableState<Boolean>,
    showScaleType: MutableState<Boolean>,
    onSettings: () -> Unit,
    onBack: () -> Unit,
) {
    // as? gives null when the context isn't an Activity. The fullscreen and back actions then take
    // their paths without an activity.
    val activity = LocalContext.current as? Activity
    // Read once per composition and passed down, so the bars and the lock work from the same
    // values.
    val isFullScreen = controlVM.isFullScreen()
    val locked = controlVM.isLocked
    val showOverlay = controlVM.isShowOverlay
    EasyPlayerGestures(controlVM, Modifier.testTag(VIDEO_CONTROL_TAG)) { gestureController, gestureState ->
        VideoComponentLambda2(gestureController, gestureState)

        // Shown while either the page's loading flag or the player's is set.
        if (playingState.isLoading || controlVM.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
        }
        if (playingState.isError) {
            Column(
                Modifier.align(Alignment.Center)
                    .clickable {
                        // An error from a source that asks for verification goes to
                        // onVerificationRequired. Every other error goes to
                        // CartoonPlayingFunction0Switch with kind 8.
                        val verification = playingState.throwable as? PlayInfoNeedVerificationBusinessException
                        if (verification != null) onVerificationRequired(playingVM, verification)
                        else CartoonPlayingFunction0Switch(playingVM, 8).invoke()
                    }
                    .background(Color(0x99000000), RoundedCornerShape(8.dp))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A blank message falls back to a fixed text, so the panel is never empty.
                Text(playingState.errorMsg.ifBlank { "播放失败" }, color = Color.White)
                VideoComponentLambda1()
            }
        }

        // 顶栏
        AnimatedVisibility(showOverlay && !locked, Modifier.align(Alignment.TopCenter), enter = fadeIn(), exit = fadeOut()) {
            // The top bar uses the same rule as the bottom bar: it shows while the overlay is up
            // and the controls aren't locked.
            Row(
                Modifier.fillMaxWidth().background(Color(0x66000000)).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) { VideoComponentLambda3() }
                // The name and the episode label are joined with a dot, skipping nulls: "Name · Ep
                // 3", just "Name" before an episode is set, or empty when both are null.
                Text(
                    listOfNotNull(detailState.cartoonInfo?.name, playState?.episode?.label).joinToString(" · "),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                // Remembered per playingVM and shared by both capture buttons: true starts a
                // recording, and any other value takes a screenshot.
                val onCapture = remember(playingVM) { { it: Any? -> if (it == true) playingVM.startRecording() else playingVM.screenshot() } }
                IconButton(onClick = CartoonDownloadAction(onCapture, 0)::invoke) { Icon(Icons.Filled.PhotoCamera, "截图", tint = Color.White) }
                IconButton(onClick = CartoonDownloadAction(onCapture, 1)::invoke) {
                    Icon(Icons.Filled.Videocam, stringResourceOf(R.string.record_video), tint = Color.White)
                }
                // Remembered per onSettings, so the button keeps one action until a different
                // onSettings arrives.
                IconButton(onClick = remember(onSettings) { VideoControlAction(1, { onSettings() }) }::invoke) {
                    Icon(Icons.Filled.Settings, "播放设置", tint = Color.White)
                }
            }
        }

        // 底栏
        AnimatedVisibility(showOverlay && !locked, Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()) {
            // Receives the values read above instead of reading them again.
            VideoBottomBar(controlVM, playingVM, playVM, isFullScreen, activity, showSpeed, showEpisodeWindow, showScaleType)
        }

        // 全屏时的锁
        if (isFullScreen && (showOverlay || locked)) {
            // Shown in fullscreen while the overlay is up or the controls are locked, so a locked
            // screen always keeps its unlock button. The action is remembered per controlVM.
            IconButton(
                onClick = remember(controlVM) { VideoFastUiAction(controlVM, 5) }::invoke,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp),
            ) {
                Icon(
                    if (locked) Icons.Filled.Lock else Icons.Filled.LockOpen,
                    stringResourceOf(R.string.locked),
                    tint = Color.White,
                )
            }
        }

        // Collected as Compose state; a null value shows no notice.
        val notice by playingVM.historyResumeNotice.notice.collectAsState()
        // The notice's id keys its timer and is what onTimeout passes to dismiss, so each timeout
        // names the notice it belongs to.
        notice?.let { current ->
            PlayerActionNotice(
                text = "已跳转到上次观看位置 ${playerNoticeTime(current.positionMs)}",
                actionText = "从头播放",
                onAction = { CartoonPlayingViewModel.cancelResume(playingVM, current) },
                modifier = Modifier.align(Alignment.BottomStart).padding(start = 12.dp, bottom = 64.dp),
                noticeId = current.id,
                onTimeout = { playingVM.historyResumeNotice.dismiss(it) },
            )
        }
    }
}

/**
 * A seek bar over one row of buttons. Every value is read from ControlViewModel, playingVM and
 * playVM at composition.
 */
@Composable
private fun VideoBottomBar(
    controlVM: ControlViewModel,
    playingVM: CartoonPlayingViewModel,
    playVM: CartoonPlayViewModel,
    isFullScreen: Boolean,
    activity: Activity?,
    showSpeed: MutableState<Boolean>,
    showEpisodeWindow: MutableState<Boolean>,
    showScaleType: MutableState<Boolean>,
) {
    val playing = controlVM.playWhenReady
    val duration = controlVM.duration
    Column(Modifier.fillMaxWidth().background(Color(0x66000000)).padding(horizontal = 4.dp)) {
        // The value is clamped into 0..duration, and the top of the range is at least 1, so the
        // range is never empty. For example, a duration of -1 gives range 0..1 with value 0, and
        // the bar stays disabled until the duration is above 0.
        Slider(
            value = controlVM.position.toFloat().coerceIn(0f, duration.coerceAtLeast(0L).toFloat()),
            onValueChange = { VideoControlCallbackLambda(controlVM, 1).invoke(it.toInt()) },
            onValueChangeFinished = VideoFastUiAction(controlVM, 0)::invoke,
            valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
            enabled = duration > 0,
            colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = MaterialTheme.colorScheme.primary),
            modifier = Modifier.fillMaxWidth().semantics { VideoControlCallbackLambda(controlVM, 2).invoke(this) },
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button passes the opposite of playWhenReady, so its icon and description show
            // the action it will take.
            IconButton(onClick = { VideoControlCallbackLambda(controlVM, 0).invoke(!playing) }) {
                Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "暂停" else "播放", tint = Color.White)
            }
            // The next button appears only while playVM reports a next episode.
            if (playVM.nextEpisode() != null) {
                IconButton(onClick = playingVM::tryNext) {
                    Icon(Icons.Filled.SkipNext, stringResourceOf(R.string.next), tint = Color.White)
                }
            }
            // Times go through playerNoticeTime; "--:--" stands in for the total while the
            // duration is 0 or less.
            Text(
                "${playerNoticeTime(controlVM.position)} / ${if (duration > 0) playerNoticeTime(duration) else "--:--"}",
                color = Color.White,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.weight(1f))
            // The speed, episode and scale buttons open their panels by calling VideoStateGetter
            // with kind 1 on each panel's state.
            TextButton(onClick = VideoStateGetter(showSpeed, 1)::invoke) {
                Text(speedLabel(controlVM.curSpeed), color = Color.White)
            }
            // The episode button shows only in fullscreen.
            if (isFullScreen) {
                TextButton(onClick = VideoStateGetter(showEpisodeWindow, 1)::invoke) { Text("选集", color = Color.White) }
            }
            IconButton(onClick = VideoStateGetter(showScaleType, 1)::invoke) {
                Icon(Icons.Filled.AspectRatio, "画面比例", tint = Color.White)
            }
            // With an activity, the switch goes through VideoActivityAction with kind 0. Without
            // one, controlVM.onFullScreen is called with the opposite of isFullScreen.
            IconButton(onClick = { if (activity != null) VideoActivityAction(controlVM, activity, 0).invoke() else controlVM.onFullScreen(!isFullScreen) }) {
                Icon(
                    if (isFullScreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                    stringResourceOf(if (isFullScreen) R.string.full_screen_exit else R.string.full_screen),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * The panels that float over the video: the speeds (with the custom one), the episodes of the
 * playing line (fullscreen) and the scale types. A tap beside a panel closes it.
 */
@Composable
fun VideoFloat(
    playingVM: CartoonPlayingViewModel,
    playVM: CartoonPlayViewModel,
    playingState: CartoonPlayingViewModel.PlayingState,
    playState: CartoonPlayViewModel.CartoonPlayState,
    controlVM: ControlViewModel,
    showSpeed: MutableState<Boolean>,
    showEpisodeWindow: MutableState<Boolean>,
    showScaleType: MutableState<Boolean>,
    showEpisodeList: Boolean,
) {
    // Each panel depends on its own state only; nothing here closes one panel when another opens.
    if (showSpeed.value) {
        FloatPanel(onDismiss = VideoStateGetter(showSpeed, 0)::invoke, tag = "video_float_speed") {
            val custom = playingVM.customSpeed.value
            // Fixed speeds plus the custom one, with duplicates dropped, fastest first. With fixed
            // speeds 1 and 2 and a custom 1.25, the list is 2, 1.25, 1; a custom speed equal to a
            // fixed one appears once.
            val speeds = (CartoonPlayingViewModel.FIXED_SPEEDS + listOfNotNull(custom)).distinct().sorted().reversed()
            LazyColumn {
                item {
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            showSpeed.value = false
                            playingVM.isCustomSpeedDialog.value = true
                        }.padding(16.dp, 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResourceOf(R.string.custom_speed), color = Color.White, modifier = Modifier.weight(1f))
                        Icon(Icons.Filled.Edit, "编辑自定义倍速", tint = Color.White)
                    }
                }
                itemsIndexed(speeds) { _, speed ->
                    FloatRow(speedLabel(speed), controlVM.curSpeed == speed) {
                        // The pick goes through CartoonPlayDispatcher with kind 3, and then the
                        // panel closes.
                        CartoonPlayDispatcher(controlVM, 3, playingVM).invoke(speed)
                        showSpeed.value = false
                    }
                }
            }
        }
    }
    // Two conditions must both hold: the window state and showEpisodeList.
    if (showEpisodeWindow.value && showEpisodeList) {
        FloatPanel(onDismiss = VideoStateGetter(showEpisodeWindow, 0)::invoke, tag = "video_float_episode") {
            // Listed in the line's sortedEpisode order.
            val episodes = playState.playLine.sortedEpisode
            LazyColumn {
                // Item keys come from VideoFloatEpisodeLambda, called with the index and the
                // episode.
                itemsIndexed(episodes, key = { index, episode -> VideoFloatEpisodeLambda().invoke(index, episode) }) { _, episode ->
                    FloatRow(episode.label, episode.id == playState.episode.id) {
                        // Changes play within the same title and line as the current state, then
                        // closes the panel.
                        playVM.changePlay(playState.cartoonInfo, playState.playLine, episode)
                        showEpisodeWindow.value = false
                    }
                }
            }
        }
    }
    if (showScaleType.value) {
        FloatPanel(onDismiss = VideoStateGetter(showScaleType, 0)::invoke, tag = "video_float_scale") {
            // Collected from the view model, so the radio buttons follow changes made anywhere.
            val current by playingVM.videoScaleType.collectAsState()
            LazyColumn {
                // Each entry is a pair of scale type and string resource id. Tapping the row or
                // its radio sets the type, and the panel stays open.
                itemsIndexed(playingVM.videoScaleTypeSelection) { _, (type, label) ->
                    Row(
                        Modifier.fillMaxWidth().clickable { playingVM.setVideoScaleType(type) }.padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = current == type, onClick = { playingVM.setVideoScaleType(type) })
                        Text(stringResourceOf(label), color = Color.White)
                    }
                }
            }
        }
    }
}

/** VideoFloat for a composer passed by hand (the float slot of the player content). */
fun VideoFloat(
    playingVM: CartoonPlayingViewModel,
    playVM: CartoonPlayViewModel,
    playingState: CartoonPlayingViewModel.PlayingState,
    playState: CartoonPlayViewModel.CartoonPlayState,
    controlVM: ControlViewModel,
    showSpeed: MutableState<Boolean>,
    showEpisodeWindow: MutableState<Boolean>,
    showScaleType: MutableState<Boolean>,
    showEpisodeList: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // changed is passed on with its lowest bit set, and the block composes the composable
    // VideoFloat above.
    composeWith(composer, changed or 1) {
        VideoFloat(playingVM, playVM, playingState, playState, controlVM, showSpeed, showEpisodeWindow, showScaleType, showEpisodeList)
    }
}

/**
 * The controls as the player's layer (v2/ui/playback PlaybackDetailContentSlot) draws them: those
 * above, with the player's danmaku control ([danmakuControl]) at their right edge. Back leaves
 * fullscreen first, else the page. [danmakuRenderer] and [danmakuEnabled] are the layer's renderer
 * and switch, which its overlay follows; the layer's further [flags] change nothing here.
 */
@Composable
fun VideoControl(
    controlVM: ControlViewModel,
    playingVM: CartoonPlayingViewModel,
    playVM: CartoonPlayViewModel,
    playingState: CartoonPlayingViewModel.PlayingState,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    detailState: DetailedViewModel.DetailState,
    showSpeed: MutableState<Boolean>,
    showEpisodeWindow: MutableState<Boolean>,
    showScaleType: MutableState<Boolean>,
    danmakuControl: PlayerDanmakuControlState,
    onSettings: () -> Unit,
    @Suppress("UNUSED_PARAMETER") danmakuRenderer: DfmDanmakuRenderer,
    @Suppress("UNUSED_PARAMETER") danmakuEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") vararg flags: Boolean,
) {
    val activity = LocalContext.current as? Activity
    // The back action needs the NavHostController provided by LocalNavController.
    val nav = com.tortaza.easybangumi4.LocalNavController.current
    // A Box, so the danmaku control can align to the top end over the controls.
    Box(Modifier.fillMaxSize()) {
        // Back calls VideoNavigationGetter with kind 1 when there is an activity, and otherwise
        // VideoComponentAction with nav and kind 0.
        VideoControl(
            controlVM, playingVM, playVM, playingState, playState, detailState, showSpeed, showEpisodeWindow, showScaleType,
            onSettings = onSettings,
            onBack = { if (activity != null) VideoNavigationGetter(controlVM, activity, nav, 1).invoke() else VideoComponentAction(nav, 0).invoke() },
        )
        // Uses the bars' own rule for visible, so it hides with them and while locked. Its panel
        // closer clears all three float states, and showControl keeps the controls up.
        videoDanmakuControlContent(
            controlVM,
            Modifier.align(Alignment.TopEnd),
            androidx.compose.foundation.layout.PaddingValues(top = 52.dp, end = 8.dp),
            { showSpeed.value = false; showEpisodeWindow.value = false; showScaleType.value = false },
            controlVM::showControl,
            danmakuControl.enabled,
            danmakuControl,
            controlVM.isShowOverlay && !controlVM.isLocked,
        )
    }
}

/**
 * The place of the danmaku control in the controls: shown with them ([visible]). Using it closes the
 * float panels ([onClosePanels]) and keeps the controls up ([onKeepControls]).
 */
@Composable
fun videoDanmakuControlContent(
    controlVM: ControlViewModel,
    modifier: Modifier,
    contentPadding: androidx.compose.foundation.layout.PaddingValues,
    onClosePanels: () -> Unit,
    onKeepControls: () -> Unit,
    enabled: Boolean,
    danmakuControl: PlayerDanmakuControlState,
    visible: Boolean,
) {
    // The padding sits on the animated container, so the 52 dp offset holds while it fades in and
    // out.
    AnimatedVisibility(visible, modifier.padding(contentPadding), enter = fadeIn(), exit = fadeOut()) {
        // A new state is built on each composition. The switch and retry call onKeepControls
        // first, settings closes the panels first, manual match is passed unchanged, and the
        // enabled argument replaces danmakuControl.enabled.
        PlayerDanmakuControl(
            PlayerDanmakuControlState(
                enabled,
                danmakuControl.danmakuState,
                { onKeepControls(); danmakuControl.onEnabledChange(it) },
                danmakuControl.onManualMatch,
                { onKeepControls(); danmakuControl.onRetry() },
                { onClosePanels(); danmakuControl.onOpenSettings() },
            ),
            isFullScreen = controlVM.isFullScreen(),
        )
    }
}

/** Tag of the player's danmaku control. */
const val PLAYER_DANMAKU_CONTROL_TAG = "player_danmaku_control"

/**
 * The player's danmaku control: the switch, and a button that opens its bar (the danmaku's status,
 * manual match, retry, the danmaku source settings).
 */
@Composable
fun PlayerDanmakuControl(state: PlayerDanmakuControlState, modifier: Modifier = Modifier, isFullScreen: Boolean = false) {
    // Plain remember, so the options start collapsed again after the control leaves composition or
    // the activity is recreated.
    val expanded = remember { androidx.compose.runtime.mutableStateOf(false) }
    Column(modifier.testTag(PLAYER_DANMAKU_CONTROL_TAG), horizontalAlignment = Alignment.End) {
        Row(Modifier.background(Color(0x66000000), RoundedCornerShape(8.dp)), verticalAlignment = Alignment.CenterVertically) {
            // The label follows state.enabled as passed in, so it flips only when the caller sends
            // a new state.
            TextButton(onClick = { state.onEnabledChange(!state.enabled) }) {
                Text(if (state.enabled) "弹幕 开" else "弹幕 关", color = Color.White)
            }
            TextButton(onClick = { expanded.value = !expanded.value }) { Text("弹幕选项", color = Color.White) }
        }
        if (expanded.value) {
            // Wider in fullscreen: 280 dp there against 220 dp otherwise.
            Column(
                Modifier.padding(top = 4.dp).background(Color(0xDD000000), RoundedCornerShape(8.dp)).width(if (isFullScreen) 280.dp else 220.dp),
            ) {
                // Every bar action collapses the options first. Manual match and retry become
                // null, which hides their buttons, when canManualMatch or canRetry is false.
                danmakuControlBar(
                    Modifier.fillMaxWidth(),
                    state.danmakuState,
                    { expanded.value = false },
                    { expanded.value = false; state.onManualMatch() }.takeIf { state.canManualMatch },
                    { expanded.value = false; state.onRetry() }.takeIf { state.canRetry },
                )
                // Settings also collapses the options before opening the source settings.
                TextButton(onClick = { expanded.value = false; state.onOpenSettings() }) { Text("弹幕源设置", color = Color.White) }
            }
        }
    }
}

/**
 * Gives FloatPanel a BoxScope so the panel can align to the end.
 */
@Composable
private fun BoxScopeFloat(content: @Composable BoxScope.() -> Unit) = Box(Modifier.fillMaxSize(), content = content)

@Composable
private fun FloatPanel(onDismiss: () -> Unit, tag: String, content: @Composable () -> Unit) {
    BoxScopeFloat {
        // A full-screen clickable layer composed under the panel, so a tap on the screen beside
        // the panel calls onDismiss.
        Box(Modifier.fillMaxSize().clickable(onClick = onDismiss))
        // The panel is 220 dp wide at the right edge, full height, and carries its test tag.
        Column(
            Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(220.dp)
                .background(Color(0xDD000000)).testTag(tag),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // The close button calls the same onDismiss as a tap beside the panel.
                IconButton(onClick = onDismiss) { VideoComponentLambda11() }
            }
            content()
        }
    }
}

@Composable
private fun FloatRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // The selected row is tinted with the primary color; the whole width is tappable.
    Text(
        label,
        color = if (selected) MaterialTheme.colorScheme.primary else Color.White,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp),
    )
}

/**
 * Wraps stringResource so the controls can read a resource string with one short call.
 */
@Composable
private fun stringResourceOf(id: Int): String = androidx.compose.ui.res.stringResource(id)

// The player actions the handler classes of this file call.

/** The error panel of a source that asks for its verification page: opens it, then plays again. */
fun onVerificationRequired(playingVM: CartoonPlayingViewModel, exception: PlayInfoNeedVerificationBusinessException): Unit? {
    playingVM.retryWithVerification(exception)
    return Unit
}

fun onPlayingChange(controller: ControlViewModel, playing: Boolean): Unit? {
    controller.onPlayPause(playing)
    return Unit
}

/** The seek bar is dragged to [positionMs]. */
fun onSeekTo(controller: ControlViewModel, positionMs: Int): Unit? {
    // The Int position widens to Long for the controller.
    controller.onPositionChange(positionMs.toLong())
    return Unit
}

fun applySemantics(controller: ControlViewModel, receiver: SemanticsPropertyReceiver): Unit? {
    // The seek bar is read as the current position, formatted by playerNoticeTime.
    receiver.contentDescription = "进度 ${playerNoticeTime(controller.position)}"
    return Unit
}

/** The seek bar is let go: the player seeks. */
fun onSeekBarRelease(controller: ControlViewModel): Unit? {
    // Only here does the drag end reach the controller, as onActionUp.
    controller.onActionUp()
    return Unit
}

fun seekForward(controller: ControlViewModel): Unit? {
    // No clamping happens here. At 4_000 ms, backward passes -6_000, and forward near the end
    // passes a value past the duration; both go to the controller as is.
    controller.onSeekTo(controller.currentPosition() + FAST_SEEK_MS)
    return Unit
}

fun seekBackward(controller: ControlViewModel): Unit? {
    controller.onSeekTo(controller.currentPosition() - FAST_SEEK_MS)
    return Unit
}

fun showControls(controller: ControlViewModel): Unit? {
    controller.showControl()
    return Unit
}

fun hideControls(controller: ControlViewModel): Unit? {
    controller.hideControl()
    return Unit
}

/** The lock of the fullscreen controls. */
fun toggleControlLock(controller: ControlViewModel): Unit? {
    // Sets the opposite of the current lock, so two calls bring it back.
    controller.onLockedChange(!controller.isLocked)
    return Unit
}

/** Fullscreen on or off. */
fun toggleFullScreen(controller: ControlViewModel, activity: Activity): Unit? {
    controller.onFullScreen(!controller.isFullScreen(), false, activity)
    return Unit
}

fun exitFullScreen(controller: ControlViewModel, activity: Activity): Unit? {
    controller.onFullScreen(false, false, activity)
    return Unit
}

fun enterFullScreen(controller: ControlViewModel, activity: Activity): Unit? {
    controller.onFullScreen(true, false, activity)
    return Unit
}

/** Back in fullscreen leaves fullscreen. */
fun handleFullscreenBack(controller: ControlViewModel, activity: Activity, navController: NavHostController): Unit? {
    controller.onFullScreen(false, false, activity)
    return Unit
}

/** Back: out of fullscreen first, else off this screen. */
fun handleBack(controller: ControlViewModel, activity: Activity, navController: NavHostController): Unit? {
    // In fullscreen, only fullscreen ends and the screen stays; otherwise the back stack pops.
    if (controller.isFullScreen()) controller.onFullScreen(false, false, activity) else navController.popBackStack()
    return Unit
}

/**
 * The four run callbacks below are alike: each runs onEvent and drops its result.
 */
fun runBottomControlCallback(onEvent: () -> Any?): Unit? {
    onEvent()
    return Unit
}

fun runRightToolBarCallback(onEvent: () -> Any?): Unit? {
    onEvent()
    return Unit
}

fun runTopBarCallback(onEvent: () -> Any?): Unit? {
    onEvent()
    return Unit
}

fun runVideoCallback(onEvent: () -> Any?): Unit? {
    onEvent()
    return Unit
}

/**
 * dismissState, resetState and clearState all write false; showState writes true, and toggleState
 * flips the value.
 */
fun dismissState(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun showState(state: MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

fun toggleState(state: MutableState<Boolean>): Unit? {
    state.value = !state.value
    return Unit
}

fun resetState(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun clearState(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

/** The key of an episode of the float's list. */
fun onEpisodeAction(index: Int, episode: Episode): Any = "$index:${episode.id}"

/** A speed as the controls show it: 1.5 is "1.5X", 1 is "1X". */
fun speedLabel(speed: Float): String = "%.2f".format(java.util.Locale.ROOT, speed).trimEnd('0').trimEnd('.') + "X"

/**
 * Ten seconds per fast-seek step, used by seekForward and seekBackward.
 */
private const val FAST_SEEK_MS = 10_000L

// More of the player's actions the handler classes of this package call.

/** A float panel (speeds, episodes) closes. */
@JvmName("dismiss")
fun dismissVideoFloat(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

/** The lock of the fullscreen controls, kept in [state]. */
fun toggleLock(state: MutableState<Boolean>): Unit? = toggleState(state)

/** The controls show or hide. */
fun toggleControls(state: MutableState<Boolean>): Unit? = toggleState(state)

/** The panel closes ([state] false), then [action] runs. */
fun invokeWithState(action: () -> Any?, state: MutableState<Boolean>): Unit? {
    // The state closes before the action runs, so an action that opens the same state again leaves
    // it open.
    state.value = false
    action()
    return Unit
}

/** The player's description for accessibility. */
fun videoSemantics(receiver: SemanticsPropertyReceiver): Unit? {
    receiver.contentDescription = "视频"
    return Unit
}

/** A side panel slides in from, and out to, its full width. */
fun slideInOffset(width: Int): Int = width

fun slideOutOffset(width: Int): Int = width

/** An action no control sets. */
fun emptyVideoAction(): Unit? = Unit

/** Back from the player: off this screen. */
fun navigationAction(navController: NavHostController): Unit? {
    navController.popBackStack()
    return Unit
}

fun navigationCallback(navController: NavHostController): Unit? = navigationAction(navController)

// The top bar's capture buttons (CartoonDownloadAction kinds 0 and 1, NormalVideoTopBar's two buttons)
// and more targets of CartoonPlayDispatcher.

/** The top bar's screenshot: its capture callback with false (a frame, not a clip). */
fun onTopBarPrimaryClick(callback: (Any?) -> Any?): Unit? {
    callback(false)
    return Unit
}

/** The top bar's record: its capture callback with true (a clip). */
fun onTopBarSecondaryClick(callback: (Any?) -> Any?): Unit? {
    callback(true)
    return Unit
}

/** A speed of the float's list is picked. */
fun onSpeedSelected(player: ControlViewModel, playingVM: CartoonPlayingViewModel, speed: Float): Unit? {
    playingVM.setSpeed(speed)
    return Unit
}

/** The title is starred or unstarred from the player, without the tag choice. */
fun onDetailToggle(state: DetailedViewModel.DetailState, scope: kotlinx.coroutines.CoroutineScope, isStar: Boolean): Unit? {
    // Without loaded info, nothing is launched.
    val info = state.cartoonInfo ?: return Unit
    // Runs in the caller's scope, so it stops if that scope is cancelled before the write ends.
    scope.launch {
        // Passes one target for this title's id and source. The mapper starts from the stored row,
        // or from info when there is none, and maps it with mapInfo to star or with updateStar to
        // unstar.
        com.tortaza.inject.core.Inject.get<com.tortaza.easybangumi4.cartoon.repository.CartoonRepository>().mutateCartoonInfo(
            listOf(com.tortaza.easybangumi4.cartoon.repository.CartoonRepository.MutationTarget(info.id, info.source, info)), true,
        ) { _, row -> if (isStar) DetailedViewModel.mapInfo(row ?: info) else DetailedViewModel.updateStar(row ?: info) }
    }
    return Unit
}

/** A control read as its [label] and its [value]. */
fun applySemantics(label: String, value: String, receiver: SemanticsPropertyReceiver): Unit? {
    // Both values are written on every call, so an earlier label or value is replaced.
    receiver.contentDescription = label
    receiver.stateDescription = value
    return Unit
}
