/*
 * Runs ffmpeg as a child process to turn the joined HLS file into MP4, with codec arguments taken
 * from the downloadEncode preference. ffmpeg's combined output is read line by line. The Duration
 * line gives the total length, and each time= line becomes a fraction of it, passed through
 * onProgress as TRANSCODING progress. A non-zero exit or any exception goes through onError, which
 * is built from the output file and a callback that records the failure, and then the call
 * rethrows.
 */
package com.tortaza.easybangumi4.cartoon.story.download.action

import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import java.io.File

/**
 * The full download's second step for HLS: ffmpeg writes the joined .ts into an MP4, copying the
 * streams or encoding the video again as the encode setting says.
 */
class TranscodeAction(private val preference: CartoonDownloadPreference) {

    /** Transcodes [input] into [output]; reports 0..1 to the runtime; throws when ffmpeg fails. */
    suspend fun ffmpeg(runtime: CartoonDownloadRuntime, input: File, output: File) {
        val onProgress = TranscodeFfmpegAction(runtime, 0, this)
        var failure: Exception? = null
        // The callback stores what it is given in failure; when failure is set, it is thrown in
        // place of the caught exception.
        val onError = TranscodeFfmpegAction(output, 1, { it: Any? -> failure = it as Exception; Unit })
        // Progress is set to 0 before ffmpeg starts, so the state shows transcoding at once.
        runtime.update(CartoonDownloadRuntime.State.TRANSCODING, 0f)
        // COPY remuxes both streams. SOFTWARE and HARDWARE re-encode the video with libx264 and
        // copy the audio. HARDWARE also puts -hwaccel auto before the input, so it applies to
        // decoding.
        val (before, codec) = when (preference.downloadEncode.get()) {
            CartoonDownloadPreference.DownloadEncode.COPY -> emptyList<String>() to listOf("-c", "copy")
            CartoonDownloadPreference.DownloadEncode.SOFTWARE -> emptyList<String>() to listOf("-c:v", "libx264", "-c:a", "copy")
            CartoonDownloadPreference.DownloadEncode.HARDWARE -> listOf("-hwaccel", "auto") to listOf("-c:v", "libx264", "-c:a", "copy")
        }
        // -y overwrites an existing output, -nostdin keeps ffmpeg from reading standard input, and
        // -f mp4 fixes the container whatever the output file is named.
        val args = listOf("ffmpeg", "-y", "-nostdin") + before + listOf("-i", input.path) + codec + listOf("-f", "mp4", output.path)
        try {
            // runInterruptible turns coroutine cancellation into a thread interrupt of this
            // blocking work. The inner finally always destroys the process.
            runInterruptible(Dispatchers.IO) {
                // ffmpeg writes its Duration and progress lines to stderr, so stderr is merged
                // into the stream that is read.
                val process = ProcessBuilder(args).redirectErrorStream(true).start()
                try {
                    var duration = 0.0
                    process.inputStream.bufferedReader().forEachLine { line ->
                        DURATION.find(line)?.let { duration = seconds(it) }
                        // Progress needs a Duration line seen first. For example, time=00:01:30.00
                        // against Duration 00:03:00.00 reports 0.5, clamped to 0..1.
                        TIME.find(line)?.let { if (duration > 0) onProgress.invoke((seconds(it) / duration).toFloat().coerceIn(0f, 1f)) }
                    }
                    val code = process.waitFor()
                    if (code != 0) throw IllegalStateException("ffmpeg 转码失败（$code）")
                } finally {
                    process.destroy()
                }
            }
        } catch (e: Exception) {
            onError.invoke(e)
            throw failure ?: e
        }
    }

    companion object {
        private val DURATION = Regex("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)")
        private val TIME = Regex("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)")

        /**
         * Converts hours, minutes and seconds to seconds: 01:02:03.5 gives 3600 + 120 + 3.5 =
         * 3723.5.
         */
        private fun seconds(m: MatchResult) =
            m.groupValues[1].toDouble() * 3600 + m.groupValues[2].toDouble() * 60 + m.groupValues[3].toDouble()

        @JvmStatic
        fun onProgress(runtime: CartoonDownloadRuntime, action: TranscodeAction, progress: Float): Unit? {
            runtime.update(CartoonDownloadRuntime.State.TRANSCODING, progress)
            return Unit
        }

        /** Deletes the half-written output and hands the error on. */
        @JvmStatic
        fun onError(output: File, callback: (Any?) -> Any?, e: Exception): Unit? {
            output.delete()
            callback.invoke(e)
            return Unit
        }
    }
}
