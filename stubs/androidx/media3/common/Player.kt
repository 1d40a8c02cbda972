// Stand-in for media3 (ExoPlayer), which no registry here serves: the common player API the app's
// player code calls (states, listener, media items, speed, errors). The only player is the
// stand-in ExoPlayer of androidx.media3.exoplayer, which draws nothing. Tracks.kt holds the tracks, timeline
// and the other types the listener's callbacks name.
package androidx.media3.common

import android.net.Uri

object C {
    const val TIME_UNSET: Long = Long.MIN_VALUE + 1
    const val LENGTH_UNSET: Long = -1
    const val RESULT_END_OF_INPUT: Int = -1
    const val TRACK_TYPE_AUDIO: Int = 1
    const val TRACK_TYPE_VIDEO: Int = 2
    const val FORMAT_HANDLED: Int = 4
    const val FORMAT_UNSUPPORTED_TYPE: Int = 1
}

interface Player {
    /** Every callback has an empty default, as in media3. */
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onPlayerError(error: PlaybackException) {}
        fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {}
        fun onVideoSizeChanged(videoSize: VideoSize) {}
        fun onTimelineChanged(timeline: Timeline, reason: Int) {}
        fun onTracksChanged(tracks: Tracks) {}
        fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        fun onAudioSessionIdChanged(audioSessionId: Int) {}
        fun onAvailableCommandsChanged(availableCommands: Commands) {}
        fun onCues(cues: List<*>) {}
        fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {}
        fun onEvents(player: Player, events: Events) {}
        fun onIsLoadingChanged(isLoading: Boolean) {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
        fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onMetadata(metadata: Metadata) {}
        fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
        fun onPlayerErrorChanged(error: PlaybackException?) {}
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
        fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onPositionDiscontinuity(reason: Int) {}
        fun onRenderedFirstFrame() {}
        fun onRepeatModeChanged(repeatMode: Int) {}
        fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
        fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
        fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
        fun onSurfaceSizeChanged(width: Int, height: Int) {}
        fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        fun onVolumeChanged(volume: Float) {}
    }

    /**
     * Both are empty here; media3's Commands and Events hold sets of flags that contains can
     * query.
     */
    class Commands
    class Events

    /**
     * Only the position is kept here; media3's PositionInfo also names the window, period and
     * media item.
     */
    class PositionInfo(val positionMs: Long)

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun setMediaItem(mediaItem: MediaItem)
    fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long)
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(positionMs: Long)
    fun setPlaybackSpeed(speed: Float)

    var playWhenReady: Boolean
    var playbackParameters: PlaybackParameters
    val playbackState: Int
    val isPlaying: Boolean
    val currentPosition: Long
    /** [C.TIME_UNSET] while unknown. */
    val duration: Long
    val bufferedPosition: Long
    val playerError: PlaybackException?
    val videoSize: VideoSize
    val currentMediaItem: MediaItem?
    /** The tracks of the prepared media (none before). */
    val currentTracks: Tracks get() = Tracks.EMPTY
    val currentTimeline: Timeline get() = Timeline.EMPTY

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1
        const val PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5
        const val DISCONTINUITY_REASON_SEEK = 1
    }
}

/**
 * Any speed and pitch are accepted here; media3's constructor throws IllegalArgumentException
 * unless both are positive.
 */
data class PlaybackParameters(val speed: Float, val pitch: Float = 1f) {
    companion object {
        @JvmField val DEFAULT = PlaybackParameters(1f)
    }
}

data class VideoSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val UNKNOWN = VideoSize(0, 0)
    }
}

object MimeTypes {
    const val APPLICATION_M3U8 = "application/x-mpegURL"
    const val APPLICATION_MPD = "application/dash+xml"
    const val VIDEO_MP4 = "video/mp4"
    const val AUDIO_RAW = "audio/raw"
}

class MediaItem private constructor(
    val mediaId: String,
    val localConfiguration: LocalConfiguration?,
) {
    class LocalConfiguration(val uri: Uri, val mimeType: String?)

    class Builder {
        private var uri: Uri? = null
        private var mimeType: String? = null
        private var mediaId: String = ""
        fun setUri(uri: String?) = apply { this.uri = uri?.let(Uri::parse) }
        fun setUri(uri: Uri?) = apply { this.uri = uri }
        fun setMimeType(mimeType: String?) = apply { this.mimeType = mimeType }
        fun setMediaId(mediaId: String) = apply { this.mediaId = mediaId }
        fun build() = MediaItem(mediaId, uri?.let { LocalConfiguration(it, mimeType) })
    }

    companion object {
        @JvmStatic fun fromUri(uri: String) = Builder().setUri(uri).build()
        @JvmStatic fun fromUri(uri: Uri) = Builder().setUri(uri).build()
    }
}

/** A playback failure; [errorCode] is one of the ERROR_CODE_ constants. */
open class PlaybackException(message: String?, cause: Throwable?, @JvmField val errorCode: Int) : Exception(message, cause) {
    /**
     * Only five codes get their own name here; any other, ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
     * included, reads ERROR_CODE_UNSPECIFIED, where media3 names each code it defines.
     */
    val errorCodeName: String
        get() = when (errorCode) {
            ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
            ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            else -> "ERROR_CODE_UNSPECIFIED"
        }

    companion object {
        const val ERROR_CODE_UNSPECIFIED = 1000
        const val ERROR_CODE_IO_UNSPECIFIED = 2000
        const val ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001
        const val ERROR_CODE_IO_BAD_HTTP_STATUS = 2004
        const val ERROR_CODE_IO_FILE_NOT_FOUND = 2005
        const val ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003
        const val ERROR_CODE_PARSING_MANIFEST_MALFORMED = 3002
    }
}

/** Media that can't be parsed (a playlist or manifest that is not one). */
class ParserException(message: String?) : java.io.IOException(message)
