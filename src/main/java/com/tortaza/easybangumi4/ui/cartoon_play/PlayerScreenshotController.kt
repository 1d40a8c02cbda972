/*
 * Saves the player's current frame as a PNG and returns the file, plus handler targets for the
 * screenshot preview. capture takes the frame from EasyPlayer.snapshot, picks the pictures folder,
 * names the file from the title, the position in seconds and the current time, and writes it. The
 * preview functions only set their Boolean state, and the capture callbacks do nothing.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import loli.ball.easyplayer2.EasyPlayer
import java.io.File

/** Saves the frame on screen as a PNG in the app's pictures folder. */
class PlayerScreenshotController(private val context: Context) {

    /** The file saved, or null when there is no frame (nothing opened yet). */
    fun capture(player: EasyPlayer, title: String): File? {
        val frame = player.snapshot() ?: return null
        // getExternalFilesDir returns null when external storage isn't available, and the app's
        // internal pictures folder is used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        dir.mkdirs()
        // Each run of slashes, colons, wildcards, quotes, angle brackets, bars or whitespace
        // becomes one underscore. For example, "Ep 1: Start" gives "Ep_1_Start", and a blank
        // result becomes "screenshot".
        val name = title.replace(Regex("""[\\/:*?"<>|\s]+"""), "_").ifBlank { "screenshot" }
        // currentPosition is in milliseconds, so 83_500 becomes "83s". The millisecond time keeps
        // two shots at the same second apart.
        val file = File(dir, "${name}_${player.currentPosition / 1000}s_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws. PNG is lossless, so the quality of 100 is
        // ignored.
        file.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

// The screenshot's handler targets: its preview's state and the frame callbacks of the capture.

fun showScreenshotPreview(state: androidx.compose.runtime.MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

fun hideScreenshotPreview(state: androidx.compose.runtime.MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun onCaptureStarted(frameTimeNanos: Long?): Unit? = Unit

fun onCaptureFinished(frameTimeNanos: Long?): Unit? = Unit
