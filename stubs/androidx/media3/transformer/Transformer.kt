// Stand-in for media3's transformer (not served; an encoder). It exports the part of the input from the
// item's start to its end as an MP4 (H.264 and AAC) with Debian's ffmpeg, as the downloads' transcode does.
// ffmpeg reads a remote input through a loopback mirror that fetches each of its requests (the media, its
// byte ranges, an HLS playlist and its segments) with the data source it is given, so the source's request
// headers go with them; the URLs of a playlist are pointed at the mirror too. Progress (from ffmpeg's
// -progress) and completion are reported to the listener on the thread that started it; a failing input
// ends in onError with an ExportException and leaves no output file.
package androidx.media3.transformer

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.Locale
import kotlin.concurrent.thread

/** The part of [mediaItem] to export, from [startPositionMs] to [endPositionMs]. */
class EditedMediaItem(val mediaItem: MediaItem, val startPositionMs: Long, val endPositionMs: Long)

/**
 * Media3's ExportException carries an error code and is made through static factories; this one
 * has only a message and a cause.
 */
class ExportException(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * Media3's ExportResult has many more fields and is built with a builder; here only the size and
 * the duration are set.
 */
class ExportResult(val fileSizeBytes: Long, val durationMs: Long)

class Transformer private constructor(
    private val dataSourceFactory: DataSource.Factory,
    private val listener: Listener?,
) {
    /**
     * Media3's callbacks also take the Composition, and its onError also takes the ExportResult;
     * these take only the result or the exception.
     */
    interface Listener {
        fun onCompleted(result: ExportResult) {}
        fun onError(exception: ExportException) {}
    }

    @Volatile private var cancelled = false
    @Volatile private var process: Process? = null

    /** Exports [item] to [outputPath]; [onProgress] gets 0..100 as ffmpeg gets on. */
    fun start(item: EditedMediaItem, outputPath: String, onProgress: (Int) -> Unit = {}) {
        // Media3 reports progress only through getProgress; here it goes to onProgress, posted to
        // this looper.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Media3's start throws IllegalStateException while an export is in progress; here a
        // second call starts another ffmpeg and replaces process.
        cancelled = false
        thread(name = "Transformer stand-in", isDaemon = true) {
            val out = File(outputPath)
            var mirror: Mirror? = null
            try {
                val uri = requireNotNull(item.mediaItem.localConfiguration?.uri) { "MediaItem has no uri" }
                val input = if (uri.scheme == null || uri.scheme == "file") uri.path!!
                else Mirror(dataSourceFactory).also { mirror = it }.local(uri.toString())
                val durationMs = item.endPositionMs - item.startPositionMs
                out.parentFile?.mkdirs()
                val ffmpeg = ProcessBuilder(
                    "ffmpeg", "-y", "-nostdin", "-v", "error", "-nostats", "-progress", "pipe:1",
                    "-ss", seconds(item.startPositionMs), "-i", input, "-t", seconds(durationMs),
                    "-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", "-f", "mp4", out.path,
                ).start().also { process = it }
                val errors = StringBuilder()
                val errorReader = thread(isDaemon = true) { ffmpeg.errorStream.bufferedReader().forEachLine { errors.appendLine(it) } }
                ffmpeg.inputStream.bufferedReader().forEachLine { line ->
                    val doneUs = line.substringAfter("out_time_us=", "").toLongOrNull() ?: return@forEachLine
                    if (durationMs > 0) handler.post { onProgress((doneUs / 10 / durationMs).toInt().coerceIn(0, 99)) }
                }
                val code = ffmpeg.waitFor()
                errorReader.join()
                if (cancelled) {
                    out.delete()
                    return@thread
                }
                if (code != 0) throw IOException(errors.toString().trim().ifEmpty { "ffmpeg exited with $code" })
                val result = ExportResult(out.length(), durationMs)
                handler.post { onProgress(100); listener?.onCompleted(result) }
            } catch (e: Exception) {
                out.delete()
                if (!cancelled) handler.post { listener?.onError(ExportException(e.message, e)) }
            } finally {
                mirror?.close()
            }
        }
    }

    fun cancel() {
        cancelled = true
        process?.destroy()
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: android.content.Context) {
        private var dataSourceFactory: DataSource.Factory? = null
        private var listener: Listener? = null

        fun setDataSourceFactory(factory: DataSource.Factory) = apply { dataSourceFactory = factory }
        /**
         * Replaces any earlier listener, where media3 adds the listener to a set.
         */
        fun addListener(listener: Listener) = apply { this.listener = listener }
        /**
         * Throws without a data source factory, whereas media3's builder needs none.
         */
        fun build() = Transformer(requireNotNull(dataSourceFactory) { "a data source factory is needed" }, listener)
    }
}

private fun seconds(ms: Long) = String.format(Locale.ROOT, "%.3f", ms / 1000.0)

/**
 * A loopback HTTP server for ffmpeg: `http://127.0.0.1:port/<scheme>/<authority>/<path>` is fetched from
 * `<scheme>://<authority>/<path>` with [factory]'s data source, from the asked byte on.
 */
private class Mirror(private val factory: DataSource.Factory) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    init {
        thread(name = "Transformer mirror", isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (_: IOException) { break }
                thread(isDaemon = true) { socket.use(::serve) }
            }
        }
    }

    fun local(url: String): String {
        val uri = URI(url)
        return "http://127.0.0.1:${server.localPort}/${uri.scheme}/${uri.rawAuthority}${uri.rawPath}" +
            (uri.rawQuery?.let { "?$it" } ?: "")
    }

    private fun serve(socket: Socket) {
        val reader = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val target = reader.readLine()?.split(" ")?.getOrNull(1) ?: return
        var from = 0L
        while (true) {
            val line = reader.readLine()
            if (line.isNullOrEmpty()) break
            if (line.startsWith("Range:", ignoreCase = true)) from = line.substringAfter("bytes=").substringBefore("-").trim().toLongOrNull() ?: 0L
        }
        val parts = target.removePrefix("/").split("/", limit = 3)
        val url = "${parts[0]}://${parts.getOrElse(1) { "" }}/${parts.getOrElse(2) { "" }}"
        val output = socket.getOutputStream()
        val source = factory.createDataSource()
        val length = try {
            source.open(DataSpec(Uri.parse(url), from))
        } catch (e: IOException) {
            val code = (e as? HttpDataSource.InvalidResponseCodeException)?.responseCode ?: 502
            output.write("HTTP/1.1 $code Failed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        try {
            val buffer = ByteArray(64 * 1024)
            val first = source.read(buffer, 0, buffer.size).coerceAtLeast(0)
            if (String(buffer, 0, minOf(first, 7), Charsets.ISO_8859_1) == "#EXTM3U") {
                val text = String(buffer, 0, first, Charsets.UTF_8) + readRest(source, buffer)
                val body = text.lines().joinToString("\n") { line -> playlistLine(url, line) }.toByteArray()
                output.write("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                output.write(body)
                return
            }
            val head = when {
                length == C.LENGTH_UNSET -> "HTTP/1.1 200 OK\r\n"
                from > 0 -> "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $from-${from + length - 1}/${from + length}\r\nContent-Length: $length\r\n"
                else -> "HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\nContent-Length: $length\r\n"
            }
            output.write("${head}Connection: close\r\n\r\n".toByteArray())
            output.write(buffer, 0, first)
            while (true) {
                val n = source.read(buffer, 0, buffer.size)
                if (n == C.RESULT_END_OF_INPUT) break
                output.write(buffer, 0, n)
            }
        } catch (_: IOException) {
            // ffmpeg closed the connection (a seek, or the end of the cut).
        } finally {
            source.close()
        }
    }

    private fun readRest(source: DataSource, buffer: ByteArray): String {
        val rest = java.io.ByteArrayOutputStream()
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n == C.RESULT_END_OF_INPUT) break
            rest.write(buffer, 0, n)
        }
        return rest.toString(Charsets.UTF_8.name())
    }

    /** A playlist line with its URL (a media line, or a tag's URI="...") resolved and pointed here. */
    private fun playlistLine(playlistUrl: String, line: String): String = when {
        line.isBlank() -> line
        !line.startsWith("#") -> local(URI(playlistUrl).resolve(line.trim()).toString())
        else -> Regex("URI=\"([^\"]+)\"").replace(line) { "URI=\"${local(URI(playlistUrl).resolve(it.groupValues[1]).toString())}\"" }
    }

    override fun close() = server.close()
}
