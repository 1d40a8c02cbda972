package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

/**
 * A clip of the playing media to record: [startMs]..[endMs] of [playerInfo]'s media, at most
 * [MAX_CLIP_MS] long, within [durationMs] when that is known (> 0).
 */
class CartoonRecordedModel(
    val title: String,
    val playerInfo: PlayerInfo,
    val durationMs: Long,
    startAt: Long,
) {
    var startMs by mutableLongStateOf(startAt.coerceAtLeast(0))
        private set
    var endMs by mutableLongStateOf(clampEnd(startMs, startMs + DEFAULT_CLIP_MS))
        private set

    /** Moves the clip's ends; the end stays after the start and within the limits. */
    fun setRange(start: Long, end: Long) {
        startMs = start.coerceIn(0, if (durationMs > 0) durationMs else Long.MAX_VALUE)
        endMs = clampEnd(startMs, end)
    }

    private fun clampEnd(start: Long, end: Long): Long {
        var result = end.coerceIn(start + MIN_CLIP_MS, start + MAX_CLIP_MS)
        if (durationMs > 0) result = result.coerceAtMost(durationMs)
        return result
    }

    companion object {
        const val DEFAULT_CLIP_MS = 10_000L
        const val MIN_CLIP_MS = 1_000L
        const val MAX_CLIP_MS = 60_000L
    }
}
