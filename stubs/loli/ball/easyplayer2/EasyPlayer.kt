// Stand-in for the player UI library loli.ball.easyplayer2 (served by no registry): the player
// abstraction the app drives (EasyPlayer over the media3 ExoPlayer stand-in; the mpv engine uses the
// same one), its listener and states, and the surface, which draws nothing but black.
package loli.ball.easyplayer2

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.CopyOnWriteArrayList

enum class EasyPlaybackState { IDLE, BUFFERING, READY, ENDED }

data class EasyVideoSize(val width: Int, val height: Int)

/** What a player reports; [onPlayerError] has an empty default. */
interface EasyPlayerListener {
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
    fun onPlaybackStateChanged(state: EasyPlaybackState)
    fun onPlaybackSpeedChanged(speed: Float)
    fun onVideoSizeChanged(size: EasyVideoSize)
    fun onPositionDiscontinuity(positionMs: Long)
    fun onPlayerError(error: Throwable) {}
}

/** A playback engine as the controls see it. */
interface EasyPlayer {
    val currentPosition: Long
    /** Negative while unknown. */
    val duration: Long
    val bufferedPosition: Long
    val speed: Float
    val isPlaying: Boolean
    var playWhenReady: Boolean
    val playbackState: EasyPlaybackState
    val videoSize: EasyVideoSize
    val error: Throwable?

    fun addListener(listener: EasyPlayerListener)
    fun removeListener(listener: EasyPlayerListener)
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun setSpeed(speed: Float)
    fun stop()
    fun release()

    /** The frame on screen now: this stand-in renders nothing, so it is a black frame of the video size. */
    fun snapshot(): Bitmap?
}

/** [EasyPlayer] over a media3 [ExoPlayer]; the app sets media on [exoPlayer] itself. */
class ExoEasyPlayer(val exoPlayer: ExoPlayer) : EasyPlayer {

    private val listeners = CopyOnWriteArrayList<EasyPlayerListener>()

    private val bridge = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) = listeners.forEach { it.onIsPlayingChanged(isPlaying) }
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) =
            listeners.forEach { it.onPlayWhenReadyChanged(playWhenReady) }
        override fun onPlaybackStateChanged(playbackState: Int) =
            listeners.forEach { it.onPlaybackStateChanged(stateOf(playbackState)) }
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
            listeners.forEach { it.onPlaybackSpeedChanged(playbackParameters.speed) }
        override fun onVideoSizeChanged(videoSize: VideoSize) =
            listeners.forEach { it.onVideoSizeChanged(EasyVideoSize(videoSize.width, videoSize.height)) }
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) =
            listeners.forEach { it.onPositionDiscontinuity(newPosition.positionMs) }
        override fun onPlayerError(error: PlaybackException) = listeners.forEach { it.onPlayerError(error) }
    }

    init {
        exoPlayer.addListener(bridge)
    }

    override val currentPosition: Long get() = exoPlayer.currentPosition
    override val duration: Long get() = exoPlayer.duration.let { if (it == C.TIME_UNSET) -1L else it }
    override val bufferedPosition: Long get() = exoPlayer.bufferedPosition
    override val speed: Float get() = exoPlayer.playbackParameters.speed
    override val isPlaying: Boolean get() = exoPlayer.isPlaying
    override var playWhenReady: Boolean
        get() = exoPlayer.playWhenReady
        set(value) { exoPlayer.playWhenReady = value }
    override val playbackState: EasyPlaybackState get() = stateOf(exoPlayer.playbackState)
    override val videoSize: EasyVideoSize get() = exoPlayer.videoSize.let { EasyVideoSize(it.width, it.height) }
    override val error: Throwable? get() = exoPlayer.playerError

    override fun addListener(listener: EasyPlayerListener) { listeners.add(listener) }
    override fun removeListener(listener: EasyPlayerListener) { listeners.remove(listener) }
    override fun play() = exoPlayer.play()
    override fun pause() = exoPlayer.pause()
    override fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)
    override fun setSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)
    override fun stop() = exoPlayer.stop()

    override fun release() {
        exoPlayer.removeListener(bridge)
        listeners.clear()
        exoPlayer.release()
    }

    override fun snapshot(): Bitmap? {
        if (exoPlayer.currentMediaItem == null) return null
        val size = videoSize
        val width = if (size.width > 0) size.width else DEFAULT_FRAME_WIDTH
        val height = if (size.height > 0) size.height else width * 9 / 16
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLACK) }
    }

    private fun stateOf(state: Int) = when (state) {
        Player.STATE_BUFFERING -> EasyPlaybackState.BUFFERING
        Player.STATE_READY -> EasyPlaybackState.READY
        Player.STATE_ENDED -> EasyPlaybackState.ENDED
        else -> EasyPlaybackState.IDLE
    }

    private companion object {
        const val DEFAULT_FRAME_WIDTH = 1280
    }
}

/** Where the video shows; this stand-in renders nothing, so the area stays black. */
@Composable
fun EasyPlayerSurface(controlViewModel: ControlViewModel, modifier: Modifier = Modifier) {
    Box(modifier.background(Color.Black).testTag("easy_player_surface"))
}
