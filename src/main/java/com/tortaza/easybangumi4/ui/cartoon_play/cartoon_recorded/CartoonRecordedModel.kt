/*
 * Holds the two ends of a clip of the playing media as Compose state, so the seek bar and the
 * title redraw when either end moves. Every change goes through setRange and clampEnd. They keep
 * the start at 0 or more and the end between one and sixty seconds after it, and within the media
 * when its length is known. dragTo turns a touch on the bar into a time and moves the nearer end;
 * reset returns to the range the recorder opened with.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.ui.cartoon_play.playerNoticeTime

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
    /**
     * Declared before endMs, previewMs and openedAt, which read it while the object is built. An
     * unknown duration (0 or less) leaves the start unbounded above.
     */
    var startMs by mutableLongStateOf(startAt.coerceAtLeast(0))
        private set
    /**
     * Starts DEFAULT_CLIP_MS after the start: startAt 3000 gives 3000..13000.
     */
    var endMs by mutableLongStateOf(clampEnd(startMs, startMs + DEFAULT_CLIP_MS))
        private set

    /** Moves the clip's ends; the end stays after the start and within the limits. */
    fun setRange(start: Long, end: Long) {
        // With durationMs 0 or less the upper bound is Long.MAX_VALUE, so only negatives are
        // clamped.
        startMs = start.coerceIn(0, if (durationMs > 0) durationMs else Long.MAX_VALUE)
        endMs = clampEnd(startMs, end)
    }

    private fun clampEnd(start: Long, end: Long): Long {
        // Example: start 5000 and end 200000 give 65000; with durationMs 30000 the next line then
        // makes it 30000.
        var result = end.coerceIn(start + MIN_CLIP_MS, start + MAX_CLIP_MS)
        if (durationMs > 0) result = result.coerceAtMost(durationMs)
        return result
    }

    /** Where the preview's frame is taken: the end last moved or asked for. */
    var previewMs by mutableLongStateOf(startMs)

    /** The clip bar's width in pixels, as laid out. */
    var barWidth by mutableIntStateOf(0)

    /** The recorder's record action (the host saves the clip). */
    var action: () -> Unit = {}

    /**
     * The start after its coercion at construction, kept for reset.
     */
    private val openedAt = startMs

    /** The bar's length in time: the media's, else room for the longest clip after the end. */
    val barMs: Long get() = if (durationMs > 0) durationMs else endMs + MAX_CLIP_MS

    /** The end nearer to [x] (pixels along the bar) moves there; the preview shows it. */
    fun dragTo(x: Float) {
        if (barWidth <= 0) return
        // Example: barWidth 400, barMs 120000 and x 100 give 30000 ms; a touch past either edge is
        // clamped to the bar.
        val ms = (x / barWidth * barMs).toLong().coerceIn(0, barMs)
        // A tie moves the start. Example: start 10000, end 20000 and ms 30000 move the end to
        // 30000.
        if (kotlin.math.abs(ms - startMs) <= kotlin.math.abs(ms - endMs)) {
            setRange(ms, endMs)
            previewMs = startMs
        } else {
            setRange(startMs, ms)
            previewMs = endMs
        }
    }

    /** The ends go back to where the recorder opened them. */
    fun reset() {
        setRange(openedAt, openedAt + DEFAULT_CLIP_MS)
        previewMs = startMs
    }

    /** What the recorder's title shows of [model]: its part and length. */
    class RenderState(private val model: CartoonRecordedModel) {
        /**
         * Seconds come from integer division: 3000..13500 shows 10 seconds.
         */
        companion object {
            @JvmStatic
            fun computeState(state: RenderState): String = state.model.let {
                "${playerNoticeTime(it.startMs)} - ${playerNoticeTime(it.endMs)}（${(it.endMs - it.startMs) / 1000} 秒）"
            }
        }
    }

    companion object {
        /** The model's record action runs. */
        @JvmStatic
        fun runAction(model: CartoonRecordedModel): Unit? {
            // Returns Unit after the action and does nothing else.
            model.action()
            return Unit
        }

        /**
         * Used by the constructor, clampEnd, reset and barMs.
         */
        const val DEFAULT_CLIP_MS = 10_000L
        const val MIN_CLIP_MS = 1_000L
        const val MAX_CLIP_MS = 60_000L
    }
}
