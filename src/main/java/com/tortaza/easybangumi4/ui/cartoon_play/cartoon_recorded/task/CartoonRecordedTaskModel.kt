/*
 * Exports a clip with Media3's Transformer into an mp4 file, taking the address, headers and range
 * from the recorder's model. start names the output file, builds the media item, marks the state
 * Running and begins the export. The listener then sets Done or Failed, while progress reports
 * update Running in between. cancel stops the export and returns a running task to Idle; state is
 * Compose state, so the dialog follows it.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.tortaza.easybangumi4.exo.HeaderDataSourceFactory
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel
import okhttp3.OkHttpClient
import java.io.File

/** Saves the clip of [model] as a video file in the app's movies folder. */
class CartoonRecordedTaskModel(
    val model: CartoonRecordedModel,
    private val context: Context,
    private val callFactory: okhttp3.Call.Factory = OkHttpClient(),
) {
    /**
     * Idle before start and after a cancel; Running carries progress out of 100.
     */
    sealed interface State {
        data object Idle : State
        data class Running(val progress: Int) : State
        data class Done(val file: File) : State
        data class Failed(val message: String) : State
    }

    var state by mutableStateOf<State>(State.Idle)
        private set

    /**
     * Kept so cancel can stop the latest export.
     */
    private var transformer: Transformer? = null

    fun start() {
        // A second start while running is ignored, so one export runs at a time.
        if (state is State.Running) return
        // The external movies folder when available, else a movies folder in the app's internal
        // files.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: File(context.filesDir, "movies")
        // Each run of path-unsafe characters or whitespace becomes one underscore: "Show A: 1"
        // gives "Show_A_1"; a blank result becomes "clip".
        val name = model.title.replace(Regex("""[\\/:*?"<>|\s]+"""), "_").ifBlank { "clip" }
        // Seconds by integer division: 3000..13000 gives "Show_A_1_3-13.mp4".
        val output = File(dir, "${name}_${model.startMs / 1000}-${model.endMs / 1000}.mp4")
        // The item carries the media's address and the clip's start and end in ms.
        val item = EditedMediaItem(MediaItem.fromUri(model.playerInfo.uri), model.startMs, model.endMs)
        // Set before the export starts, so the progress callback, which only writes while Running,
        // is accepted from its first report.
        state = State.Running(0)
        transformer = Transformer.Builder(context)
            .setDataSourceFactory(HeaderDataSourceFactory(callFactory, model.playerInfo.header.orEmpty()))
            .addListener(object : Transformer.Listener {
                override fun onCompleted(result: ExportResult) {
                    state = State.Done(output)
                }

                override fun onError(exception: ExportException) {
                    // An exception without a message gets a fixed fallback text.
                    state = State.Failed(exception.message ?: "录制失败")
                }
            })
            .build()
            .also { it.start(item, output.path) { progress -> if (state is State.Running) state = State.Running(progress) } }
    }

    fun cancel() {
        transformer?.cancel()
        // Done or Failed are kept, so a result stays shown after the dialog's disposal calls
        // cancel.
        if (state is State.Running) state = State.Idle
    }
}
