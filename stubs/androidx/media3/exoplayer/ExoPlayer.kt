// Stand-in for media3's ExoPlayer (not served; a decoder and renderer): takes a media item or source,
// prepares it off the main thread through its MediaSource (so the URL is really opened and a failing
// read, such as an HTTP 404, becomes a PlaybackException), reports the states, and while playing
// advances its position with the clock (SystemClock.uptimeMillis, times the speed) until the known
// duration ends it. Seek and speed are honoured. It reports the media's tracks and timeline once
// prepared; of a WAV item it hands the PCM, from the position where it starts playing, to the audio
// sink given to its builder, ahead of the clock as a decoder fills its buffers. Nothing else is decoded
// or drawn.
package androidx.media3.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.MediaItem
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

interface ExoPlayer : Player {
    fun setMediaSource(mediaSource: MediaSource)
    fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long)

    /** The stand-in keeps the surface and volume; it draws and sounds nothing, so no frame is rendered. */
    fun setVideoSurface(surface: android.view.Surface?)
    fun clearVideoSurface()
    var volume: Float

    class Builder(private val context: Context) {
        private var mediaSourceFactory: MediaSource.Factory? = null
        private var audioSink: AudioSink? = null

        fun setMediaSourceFactory(factory: MediaSource.Factory) = apply { mediaSourceFactory = factory }

        /** Stand-in only (media3 builds the sink in a RenderersFactory): where decoded PCM goes. */
        fun setAudioSink(sink: AudioSink) = apply { audioSink = sink }

        fun build(): ExoPlayer = StandInExoPlayer(
            Looper.myLooper() ?: Looper.getMainLooper(),
            mediaSourceFactory ?: DefaultMediaSourceFactory(SchemeDataSourceFactory),
            audioSink,
        )
    }
}

/** Files from disk, everything else over HTTP. */
private object SchemeDataSourceFactory : DataSource.Factory {
    private val http = OkHttpDataSource.Factory(okhttp3.OkHttpClient())
    override fun createDataSource(): DataSource = object : DataSource {
        private var delegate: DataSource? = null
        override val uri: Uri? get() = delegate?.uri
        override fun open(dataSpec: androidx.media3.datasource.DataSpec): Long {
            val scheme = dataSpec.uri.scheme
            // Only a missing or file scheme reads from disk here, and content, asset and every
            // other scheme go to OkHttp; media3's DefaultDataSource reads each of those through
            // its own source.
            delegate = if (scheme == null || scheme == "file") FileDataSource() else http.createDataSource()
            return delegate!!.open(dataSpec)
        }
        override fun read(buffer: ByteArray, offset: Int, length: Int) = delegate!!.read(buffer, offset, length)
        override fun close() { delegate?.close() }
    }
}

private class StandInExoPlayer(
    looper: Looper,
    private val mediaSourceFactory: MediaSource.Factory,
    private val audioSink: AudioSink?,
) : ExoPlayer {

    private val handler = Handler(looper)
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private var source: MediaSource? = null
    private var startPositionMs = 0L
    private var generation = 0
    private var released = false

    private var state = Player.STATE_IDLE
    private var error: PlaybackException? = null
    private var durationMs = C.TIME_UNSET
    private var playWhenReadyValue = false
    private var parameters = PlaybackParameters.DEFAULT
    private var lastIsPlaying = false

    // Position = basePosition + (now - baseClock) * speed while playing.
    private var basePosition = 0L
    private var baseClock = 0L

    private val ticker = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            if (durationMs != C.TIME_UNSET && currentPosition >= durationMs) {
                rebase()
                basePosition = durationMs
                setState(Player.STATE_ENDED)
            } else {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    override val currentMediaItem: MediaItem? get() = source?.mediaItem

    private var videoSurface: android.view.Surface? = null
    override fun setVideoSurface(surface: android.view.Surface?) { videoSurface = surface }
    override fun clearVideoSurface() { videoSurface = null }
    /**
     * Any value is kept unclamped here, and it never reaches the audio sink or onVolumeChanged;
     * media3 clamps it to 0..1 and applies it to its sink.
     */
    override var volume: Float = 1f
    private var tracks = Tracks.EMPTY
    private var timeline = Timeline.EMPTY
    override val currentTracks: Tracks get() = tracks
    override val currentTimeline: Timeline get() = timeline

    // The PCM feed of a WAV item: started when it plays, from the position then; a seek restarts it.
    private var feedToken = 0
    private var feeding = false

    private fun wavOf(current: MediaSource?) = (current as? ProgressiveMediaSource)?.wav

    /** Media with no track the stand-in decodes: an audio track it can't play, beside the video. */
    private fun tracksOf(current: MediaSource): Tracks {
        val wav = wavOf(current)
        if (wav != null) {
            val format = Format(MimeTypes.AUDIO_RAW, wav.sampleRate, wav.channelCount)
            return Tracks(listOf(Tracks.Group(TrackGroup(C.TRACK_TYPE_AUDIO, format), intArrayOf(C.FORMAT_HANDLED))))
        }
        return Tracks(listOf(
            Tracks.Group(TrackGroup(C.TRACK_TYPE_VIDEO, Format(MimeTypes.VIDEO_MP4)), intArrayOf(C.FORMAT_HANDLED)),
            Tracks.Group(TrackGroup(C.TRACK_TYPE_AUDIO, Format(null)), intArrayOf(C.FORMAT_UNSUPPORTED_TYPE)),
        ))
    }

    private fun startFeed() {
        val sink = audioSink ?: return
        val current = source as? ProgressiveMediaSource ?: return
        val wav = current.wav ?: return
        if (feeding) return
        feeding = true
        val token = ++feedToken
        val from = currentPosition
        sink.configure(Format(MimeTypes.AUDIO_RAW, wav.sampleRate, wav.channelCount), 0, null)
        thread(name = "ExoPlayer stand-in audio", isDaemon = true) {
            try {
                val reader = current.openPcm(from)
                var frames = from * wav.sampleRate / 1000
                val buffer = ByteArray(4096 * wav.blockAlign)
                var left = wav.dataSize - frames * wav.blockAlign
                try {
                    while (left > 0) {
                        var n = 0
                        while (n < buffer.size && n < left) {
                            val r = reader.read(buffer, n, minOf(buffer.size.toLong(), left).toInt() - n)
                            if (r == C.RESULT_END_OF_INPUT) break
                            n += r
                        }
                        n -= n % wav.blockAlign
                        if (n <= 0) break
                        val chunk = java.nio.ByteBuffer.wrap(buffer.copyOf(n)).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                        val timeUs = frames * 1_000_000 / wav.sampleRate
                        handler.post { if (token == feedToken) sink.handleBuffer(chunk, timeUs, 1) }
                        frames += n / wav.blockAlign
                        left -= n
                    }
                } finally {
                    reader.close()
                }
            } catch (e: IOException) {
                handler.post { if (token == feedToken) fail(toPlaybackException(e)) }
                return@thread
            }
            handler.post { if (token == feedToken) sink.playToEndOfStream() }
        }
    }

    private fun stopFeed() {
        feedToken++
        feeding = false
    }

    override fun addListener(listener: Player.Listener) { listeners.add(listener) }
    override fun removeListener(listener: Player.Listener) { listeners.remove(listener) }

    override fun setMediaItem(mediaItem: MediaItem) = setMediaItem(mediaItem, 0L)
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) =
        setMediaSource(mediaSourceFactory.createMediaSource(mediaItem), startPositionMs)

    override fun setMediaSource(mediaSource: MediaSource) = setMediaSource(mediaSource, 0L)
    override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
        generation++
        stopFeed()
        tracks = Tracks.EMPTY
        timeline = Timeline.EMPTY
        source = mediaSource
        this.startPositionMs = startPositionMs.coerceAtLeast(0)
        durationMs = C.TIME_UNSET
        basePosition = this.startPositionMs
        baseClock = now()
        error = null
        // A new source drops a prepared player back to STATE_IDLE here, so prepare must be called
        // again; media3's player, once prepared, goes to STATE_BUFFERING and prepares the new item
        // itself.
        if (state != Player.STATE_IDLE) setState(Player.STATE_IDLE)
    }

    override fun prepare() {
        // With no source, prepare does nothing here and the state stays STATE_IDLE; media3 goes to
        // STATE_ENDED for an empty playlist.
        val current = source ?: return
        if (released || (state != Player.STATE_IDLE)) return
        val token = ++generation
        error = null
        setState(Player.STATE_BUFFERING)
        thread(name = "ExoPlayer stand-in loader", isDaemon = true) {
            val result = try {
                Result.success(current.prepareSource())
            } catch (e: Throwable) {
                Result.failure(e)
            }
            handler.post {
                if (token != generation || released) return@post
                result.fold(
                    onSuccess = { duration ->
                        durationMs = duration
                        basePosition = if (duration != C.TIME_UNSET) startPositionMs.coerceAtMost(duration) else startPositionMs
                        baseClock = now()
                        timeline = Timeline(1, duration)
                        listeners.forEach { it.onTimelineChanged(timeline, 1) }
                        tracks = tracksOf(current)
                        listeners.forEach { it.onTracksChanged(tracks) }
                        setState(Player.STATE_READY)
                    },
                    onFailure = { fail(toPlaybackException(it)) },
                )
            }
        }
    }

    private fun fail(exception: PlaybackException) {
        error = exception
        rebase()
        // Only onPlayerError is called here; media3 also calls onPlayerErrorChanged with the
        // error, and again with null when the error is cleared.
        listeners.forEach { it.onPlayerError(exception) }
        setState(Player.STATE_IDLE)
    }

    override fun play() { playWhenReady = true }
    override fun pause() { playWhenReady = false }

    override fun stop() {
        generation++
        stopFeed()
        rebase()
        setState(Player.STATE_IDLE)
    }

    override fun release() {
        stop()
        released = true
        handler.removeCallbacks(ticker)
        listeners.clear()
    }

    override fun seekTo(positionMs: Long) {
        val old = currentPosition
        var target = positionMs.coerceAtLeast(0)
        if (durationMs != C.TIME_UNSET) target = target.coerceAtMost(durationMs)
        basePosition = target
        baseClock = now()
        stopFeed()
        if (state == Player.STATE_IDLE || state == Player.STATE_BUFFERING) startPositionMs = target
        listeners.forEach {
            it.onPositionDiscontinuity(Player.PositionInfo(old), Player.PositionInfo(target), Player.DISCONTINUITY_REASON_SEEK)
        }
        // Here a seek never passes through STATE_BUFFERING: READY stays READY, and ENDED short of
        // the end goes straight to READY; media3 reports STATE_BUFFERING for a seek from either
        // state.
        if (state == Player.STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) setState(Player.STATE_READY)
        else updateIsPlaying()
    }

    override fun setPlaybackSpeed(speed: Float) {
        playbackParameters = PlaybackParameters(speed, parameters.pitch)
    }

    override var playbackParameters: PlaybackParameters
        get() = parameters
        set(value) {
            require(value.speed > 0f) { "speed must be positive" }
            if (value == parameters) return
            rebase()
            parameters = value
            listeners.forEach { it.onPlaybackParametersChanged(value) }
        }

    override var playWhenReady: Boolean
        get() = playWhenReadyValue
        set(value) {
            if (value == playWhenReadyValue) return
            rebase()
            playWhenReadyValue = value
            listeners.forEach { it.onPlayWhenReadyChanged(value, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) }
            updateIsPlaying()
        }

    override val playbackState: Int get() = state
    override val isPlaying: Boolean get() = playWhenReadyValue && state == Player.STATE_READY && !released
    override val duration: Long get() = durationMs
    /**
     * Here the whole item counts as buffered once its duration is known; media3 answers how far
     * its loader has actually read.
     */
    override val bufferedPosition: Long get() = if (durationMs == C.TIME_UNSET) currentPosition else durationMs
    override val playerError: PlaybackException? get() = error
    /**
     * Always VideoSize.UNKNOWN, and onVideoSizeChanged is never called here; media3 reports the
     * size of the decoded video.
     */
    override val videoSize: VideoSize get() = VideoSize.UNKNOWN

    override val currentPosition: Long
        get() {
            if (!isPlaying) return basePosition
            val position = basePosition + ((now() - baseClock) * parameters.speed).toLong()
            return if (durationMs != C.TIME_UNSET) position.coerceAtMost(durationMs) else position
        }

    private fun now() = SystemClock.uptimeMillis()

    /** Folds the time played so far into the base, before anything that changes the rate. */
    private fun rebase() {
        basePosition = currentPosition
        baseClock = now()
    }

    private fun setState(newState: Int) {
        if (newState == state) return
        rebase()
        state = newState
        listeners.forEach { it.onPlaybackStateChanged(newState) }
        updateIsPlaying()
    }

    private fun updateIsPlaying() {
        val playing = isPlaying
        if (playing) {
            startFeed()
            baseClock = now()
            handler.removeCallbacks(ticker)
            handler.postDelayed(ticker, TICK_MS)
        }
        if (playing != lastIsPlaying) {
            lastIsPlaying = playing
            listeners.forEach { it.onIsPlayingChanged(playing) }
        }
    }

    /**
     * Every ParserException becomes ERROR_CODE_PARSING_MANIFEST_MALFORMED here; media3 keeps the
     * code each exception carries, which tells a malformed container from a malformed manifest.
     */
    private fun toPlaybackException(e: Throwable): PlaybackException = when (e) {
        is PlaybackException -> e
        is HttpDataSource.InvalidResponseCodeException ->
            PlaybackException("Response code: ${e.responseCode}", e, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        is HttpDataSource.HttpDataSourceException ->
            PlaybackException(e.message, e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        is FileNotFoundException -> PlaybackException(e.message, e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND)
        is ParserException -> PlaybackException(e.message, e, PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED)
        is IOException -> PlaybackException(e.message, e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
        else -> PlaybackException(e.message, e, PlaybackException.ERROR_CODE_UNSPECIFIED)
    }

    companion object {
        private const val TICK_MS = 250L
    }
}
