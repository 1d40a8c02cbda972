// Stand-in for media3's media sources (not served). A stand-in source "prepares" by opening its media
// through its DataSource and reading what gives the duration: an MP4's mvhd box, an HLS playlist's
// segment durations (following a master playlist's first variant), a DASH manifest's
// mediaPresentationDuration, or a WAV file's header (the only media whose PCM the player hands out).
// Decoding and rendering are not done otherwise.
package androidx.media3.exoplayer.source

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import java.io.ByteArrayOutputStream
import java.io.IOException

interface MediaSource {
    fun interface Factory {
        fun createMediaSource(mediaItem: MediaItem): MediaSource
    }

    val mediaItem: MediaItem

    /**
     * Stand-in only: opens the media and answers its duration in ms, or [C.TIME_UNSET] when unknown
     * or live. Blocks, so the player calls it off the main thread; a failing read throws.
     */
    @Throws(IOException::class)
    fun prepareSource(): Long
}

/** Reads at most [limit] bytes of [uri] through a new data source of this factory. */
internal fun DataSource.Factory.readHead(uri: Uri, limit: Int): ByteArray {
    val source = createDataSource()
    try {
        source.open(DataSpec(uri))
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(16 * 1024)
        while (out.size() < limit) {
            val n = source.read(buffer, 0, minOf(buffer.size, limit - out.size()))
            if (n == C.RESULT_END_OF_INPUT) break
            out.write(buffer, 0, n)
        }
        return out.toByteArray()
    } finally {
        source.close()
    }
}

internal fun MediaItem.requireUri(): Uri =
    localConfiguration?.uri ?: throw IOException("MediaItem has no uri")

/** A plain file (MP4 and the like) read from its start. */
class ProgressiveMediaSource private constructor(
    override val mediaItem: MediaItem,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource {

    /** Set by [prepareSource] when the media is an uncompressed (16-bit PCM) WAV file. */
    internal var wav: WavFormat? = null
        private set

    override fun prepareSource(): Long {
        // Only the first 256 KiB is read, so an MP4 whose moov box lies beyond it gives
        // C.TIME_UNSET, where media3's extractor still finds the duration.
        val head = dataSourceFactory.readHead(mediaItem.requireUri(), HEAD_BYTES)
        wav = WavFormat.parse(head)
        return wav?.durationMs ?: mp4DurationMs(head)
    }

    /** Opens the WAV's PCM from [positionMs] (rounded down to a frame); the reader is positioned at it. */
    internal fun openPcm(positionMs: Long): DataSource {
        val format = wav ?: throw IOException("not a WAV")
        val frame = (positionMs * format.sampleRate / 1000).coerceIn(0, format.dataSize / format.blockAlign)
        val source = dataSourceFactory.createDataSource()
        source.open(DataSpec(mediaItem.requireUri(), format.dataOffset + frame * format.blockAlign))
        return source
    }

    class Factory(private val dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        override fun createMediaSource(mediaItem: MediaItem): MediaSource = ProgressiveMediaSource(mediaItem, dataSourceFactory)
    }

    companion object {
        private const val HEAD_BYTES = 256 * 1024

        /** The duration of the movie header box (mvhd) in [head], or [C.TIME_UNSET] without one. */
        internal fun mp4DurationMs(head: ByteArray): Long {
            // The first "mvhd" bytes anywhere in the head are taken, with no walk of the box tree
            // as media3's extractor does.
            val at = (0..head.size - 4).firstOrNull {
                head[it] == 'm'.code.toByte() && head[it + 1] == 'v'.code.toByte() &&
                    head[it + 2] == 'h'.code.toByte() && head[it + 3] == 'd'.code.toByte()
            } ?: return C.TIME_UNSET
            fun num(from: Int, bytes: Int): Long =
                (0 until bytes).fold(0L) { acc, i -> (acc shl 8) or (head.getOrElse(from + i) { 0 }.toLong() and 0xff) }
            val version = head.getOrElse(at + 4) { 0 }.toInt()
            val (timescale, duration) = if (version == 1) num(at + 24, 4) to num(at + 28, 8) else num(at + 16, 4) to num(at + 20, 4)
            return if (timescale <= 0) C.TIME_UNSET else duration * 1000 / timescale
        }
    }
}

/** A RIFF/WAVE header with 16-bit PCM: where its data starts and how long it is. */
internal class WavFormat(val sampleRate: Int, val channelCount: Int, val dataOffset: Long, val dataSize: Long) {
    val blockAlign: Int get() = channelCount * 2
    val durationMs: Long get() = dataSize / blockAlign * 1000 / sampleRate

    companion object {
        fun parse(head: ByteArray): WavFormat? {
            fun text(at: Int) = if (at + 4 <= head.size) String(head, at, 4, Charsets.US_ASCII) else ""
            fun le(at: Int, bytes: Int): Long =
                (0 until bytes).fold(0L) { acc, i -> acc or ((head.getOrElse(at + i) { 0 }.toLong() and 0xff) shl (8 * i)) }
            if (text(0) != "RIFF" || text(8) != "WAVE") return null
            var at = 12
            var rate = 0
            var channels = 0
            while (at + 8 <= head.size) {
                val size = le(at + 4, 4)
                when (text(at)) {
                    "fmt " -> {
                        // Only format tag 1 with 16 bits per sample is accepted, so other WAVs
                        // fall through to the MP4 check; media3's WAV extractor also reads other
                        // PCM depths, float and ADPCM.
                        if (le(at + 8, 2) != 1L || le(at + 22, 2) != 16L) return null
                        channels = le(at + 10, 2).toInt()
                        rate = le(at + 12, 4).toInt()
                    }
                    "data" -> return if (rate > 0 && channels > 0) WavFormat(rate, channels, at + 8L, size) else null
                }
                at += 8 + size.toInt() + (size.toInt() and 1)
            }
            return null
        }
    }
}

/** Chooses the source by the item's MIME type or the URI's extension (.m3u8, .mpd, else progressive). */
class DefaultMediaSourceFactory(private val dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val mime = mediaItem.localConfiguration?.mimeType
        val path = mediaItem.localConfiguration?.uri?.path.orEmpty()
        // Only HLS and DASH are told apart from progressive, so SmoothStreaming and RTSP items,
        // which media3 recognizes, fall to progressive here.
        return when {
            mime == MimeTypes.APPLICATION_M3U8 || path.endsWith(".m3u8") ->
                androidx.media3.exoplayer.hls.HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            mime == MimeTypes.APPLICATION_MPD || path.endsWith(".mpd") ->
                androidx.media3.exoplayer.dash.DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
    }
}

/** A progressive media whose container no extractor reads (media3 reports it with code 3003). */
class UnrecognizedInputFormatException(message: String?, val uri: Uri) : IOException(message)
