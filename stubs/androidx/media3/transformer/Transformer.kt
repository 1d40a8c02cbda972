// Stand-in for media3's transformer (not served; an encoder). It "exports" a clip by reading the input
// media through the data source it is given and writing those bytes to the output file unchanged:
// no decoding, cutting or encoding happens. Progress and completion are reported to the listener on
// the thread that started it; a failing read ends in onError with an ExportException.
package androidx.media3.transformer

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import java.io.File
import kotlin.concurrent.thread

/** The part of [mediaItem] to export, from [startPositionMs] to [endPositionMs]. */
class EditedMediaItem(val mediaItem: MediaItem, val startPositionMs: Long, val endPositionMs: Long)

class ExportException(message: String?, cause: Throwable?) : Exception(message, cause)

class ExportResult(val fileSizeBytes: Long, val durationMs: Long)

class Transformer private constructor(
    private val dataSourceFactory: DataSource.Factory,
    private val listener: Listener?,
) {
    interface Listener {
        fun onCompleted(result: ExportResult) {}
        fun onError(exception: ExportException) {}
    }

    @Volatile private var cancelled = false

    /** Exports [item] to [outputPath]; [onProgress] gets 0..100 as bytes are written. */
    fun start(item: EditedMediaItem, outputPath: String, onProgress: (Int) -> Unit = {}) {
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        cancelled = false
        thread(name = "Transformer stand-in", isDaemon = true) {
            val uri = item.mediaItem.localConfiguration?.uri
            val out = File(outputPath)
            try {
                requireNotNull(uri) { "MediaItem has no uri" }
                val source = dataSourceFactory.createDataSource()
                val length = source.open(DataSpec(uri))
                var written = 0L
                out.parentFile?.mkdirs()
                out.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (!cancelled) {
                        val n = source.read(buffer, 0, buffer.size)
                        if (n == C.RESULT_END_OF_INPUT) break
                        output.write(buffer, 0, n)
                        written += n
                        if (length > 0) handler.post { onProgress((written * 100 / length).toInt()) }
                    }
                }
                source.close()
                if (cancelled) {
                    out.delete()
                    return@thread
                }
                val result = ExportResult(written, item.endPositionMs - item.startPositionMs)
                handler.post { onProgress(100); listener?.onCompleted(result) }
            } catch (e: Exception) {
                out.delete()
                handler.post { listener?.onError(ExportException(e.message, e)) }
            }
        }
    }

    fun cancel() {
        cancelled = true
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: android.content.Context) {
        private var dataSourceFactory: DataSource.Factory? = null
        private var listener: Listener? = null

        fun setDataSourceFactory(factory: DataSource.Factory) = apply { dataSourceFactory = factory }
        fun addListener(listener: Listener) = apply { this.listener = listener }
        fun build() = Transformer(requireNotNull(dataSourceFactory) { "a data source factory is needed" }, listener)
    }
}
