/*
 * Formats a playback position given in milliseconds as H:MM:SS, or as MM:SS under an hour, for the
 * resume notice that carries this position and an id.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

internal data class HistoryResumeNotice(
    val id: Long,
    val positionMs: Long,
)

internal fun playerNoticeTime(positionMs: Long): String {
    /**
     * Negative positions clamp to zero and leftover milliseconds are dropped, so 3_725_999 ms
     * gives 1:02:05 and 65_000 ms gives 01:05.
     */
    val totalSeconds = positionMs.coerceAtLeast(0L) / 1_000L
    val hours = totalSeconds / 3_600L
    val minutes = totalSeconds / 60L % 60L
    val seconds = totalSeconds % 60L
    return if (hours > 0L) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}
