// Stand-in for loli.ball.easyplayer2's ControlViewModel (the library is served by no registry): the
// state of the player controls over one EasyPlayer (shown or hidden, locked, fullscreen, the seek
// bar and its drag, the playing flags mirrored from the player) and the actions the controls call.
package loli.ball.easyplayer2

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ControlViewModel(val player: EasyPlayer) {

    enum class ControlState { Normal, Locked, Seeking }

    /** Read it through [isFullScreen]. */
    private var fullScreen by mutableStateOf(false)
    var controlState by mutableStateOf(ControlState.Normal)
        private set
    var isShowOverlay by mutableStateOf(true)
        private set
    var isPlaying by mutableStateOf(player.isPlaying)
        private set
    var playWhenReady by mutableStateOf(player.playWhenReady)
        private set
    var playbackState by mutableStateOf(player.playbackState)
        private set
    var curSpeed by mutableFloatStateOf(player.speed)
        private set
    var error by mutableStateOf<Throwable?>(null)
        private set
    var videoSize by mutableStateOf(player.videoSize)
        private set
    /** The position the seek bar shows: the player's, or the drag's while seeking. */
    var position by mutableLongStateOf(0L)
        private set
    var duration by mutableLongStateOf(-1L)
        private set
    /** While a long press plays fast, the speed to go back to. */
    var longPressSpeedBefore by mutableStateOf<Float?>(null)
        private set

    val isLocked: Boolean get() = controlState == ControlState.Locked
    val isLoading: Boolean get() = playbackState == EasyPlaybackState.BUFFERING

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { isShowOverlay = false }
    private val tick = object : Runnable {
        override fun run() {
            sync()
            handler.postDelayed(this, TICK_MS)
        }
    }

    private val listener = object : EasyPlayerListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@ControlViewModel.isPlaying = isPlaying
            sync()
            if (isPlaying) handler.post(tick).also { scheduleHide() } else handler.removeCallbacks(tick)
        }
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) { this@ControlViewModel.playWhenReady = playWhenReady }
        override fun onPlaybackStateChanged(state: EasyPlaybackState) {
            playbackState = state
            if (state != EasyPlaybackState.IDLE) error = null
            sync()
        }
        override fun onPlaybackSpeedChanged(speed: Float) { curSpeed = speed }
        override fun onVideoSizeChanged(size: EasyVideoSize) { videoSize = size }
        override fun onPositionDiscontinuity(positionMs: Long) { if (controlState != ControlState.Seeking) position = positionMs }
        override fun onPlayerError(error: Throwable) {
            this@ControlViewModel.error = error
            isShowOverlay = true
        }
    }

    init {
        player.addListener(listener)
    }

    /** The player's position now. */
    fun currentPosition(): Long = player.currentPosition

    fun isFullScreen(): Boolean = fullScreen

    private fun sync() {
        if (controlState != ControlState.Seeking) position = player.currentPosition
        duration = player.duration
    }

    fun onPlayPause(play: Boolean) {
        if (play) {
            if (player.playbackState == EasyPlaybackState.ENDED) player.seekTo(0)
            player.play()
        } else {
            player.pause()
        }
        showControl()
    }

    fun onSeekTo(positionMs: Long) {
        player.seekTo(positionMs.coerceAtLeast(0))
        position = player.currentPosition
    }

    /** The seek bar is being dragged to [positionMs]; the player seeks on [onActionUp]. */
    fun onPositionChange(positionMs: Long) {
        controlState = ControlState.Seeking
        position = positionMs.coerceIn(0, if (duration > 0) duration else Long.MAX_VALUE)
        handler.removeCallbacks(hideRunnable)
    }

    fun onActionUp() {
        if (controlState == ControlState.Seeking) {
            controlState = ControlState.Normal
            onSeekTo(position)
            scheduleHide()
        }
    }

    fun onSpeedChange(speed: Float) {
        player.setSpeed(speed)
        curSpeed = speed
    }

    /** Long press: plays at [speed] until [onLongPressEnd]. */
    fun onLongPressStart(speed: Float) {
        if (longPressSpeedBefore != null || !player.isPlaying) return
        longPressSpeedBefore = curSpeed
        onSpeedChange(speed)
    }

    fun onLongPressEnd() {
        val before = longPressSpeedBefore ?: return
        longPressSpeedBefore = null
        onSpeedChange(before)
    }

    fun onLockedChange(locked: Boolean) {
        controlState = if (locked) ControlState.Locked else ControlState.Normal
        showControl()
    }

    /** Enters or leaves fullscreen; the activity turns to landscape ([reverse]: the other side) or back. */
    fun onFullScreen(isFullScreen: Boolean, reverse: Boolean = false, activity: Activity? = null) {
        fullScreen = isFullScreen
        if (!isFullScreen && controlState == ControlState.Locked) controlState = ControlState.Normal
        activity?.requestedOrientation = when {
            !isFullScreen -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            reverse -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        showControl()
    }

    fun showControl() {
        isShowOverlay = true
        scheduleHide()
    }

    fun hideControl() {
        handler.removeCallbacks(hideRunnable)
        isShowOverlay = false
    }

    fun onSingleClick() = if (isShowOverlay) hideControl() else showControl()

    private fun scheduleHide() {
        handler.removeCallbacks(hideRunnable)
        if (player.isPlaying && controlState != ControlState.Seeking) handler.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    /** Stops the periodic updates and detaches from the player (which its owner releases). */
    fun onDispose() {
        handler.removeCallbacks(tick)
        handler.removeCallbacks(hideRunnable)
        player.removeListener(listener)
    }

    private companion object {
        const val TICK_MS = 500L
        const val HIDE_DELAY_MS = 4000L
    }
}
