/*
 * Defines the plain data passed between danmaku sources, the matcher, the filter and playback,
 * plus the helper that sizes the comment canvas.
 */
package com.tortaza.easybangumi4.danmaku

/** A show of a danmaku source, as its search answers it. */
data class DanmakuBangumi(
    val sourceId: String,
    val id: Long,
    val title: String,
    val type: String = "",
)

/** An episode of a show of a danmaku source; it names its show so that a binding can be made from it alone. */
data class DanmakuEpisode(
    val id: Long,
    val title: String,
    val bangumiId: Long,
    val bangumiTitle: String,
)

/**
 * One comment: [timeMillis] into the episode, [mode] 1 scrolls, 4 sits at the bottom, 5 at the top;
 * [color] is RGB; [provenance] is the id of the danmaku source it came from (empty for a file's).
 */
data class DanmakuComment(
    val id: Long,
    val timeMillis: Long,
    val mode: Int,
    val color: Int,
    val userId: String,
    val text: String,
    val provenance: String,
) {
    /**
     * The filter shows any other mode value as a scroll comment.
     */
    companion object {
        const val MODE_SCROLL = 1
        const val MODE_BOTTOM = 4
        const val MODE_TOP = 5
    }
}

/** The outcome of a request to a danmaku source. */
sealed interface DanmakuResult<out T> {
    data class Success<T>(val value: T) : DanmakuResult<T>

    /**
     * cause is set when an exception was caught; HTTP and API errors carry only the message.
     */
    data class Error(val message: String, val cause: Throwable? = null) : DanmakuResult<Nothing>
}

typealias DanmakuLoadResult = DanmakuResult<List<DanmakuComment>>

/**
 * LOCAL_FILE bindings are kept only in state; offset changes to them are not saved.
 */
enum class DanmakuMatchOrigin { AUTOMATIC, MANUAL, LOCAL_FILE }

/**
 * Which remote episode an episode of the app plays with ([playbackKey] is its
 * [DanmakuPlaybackKey.stableKey]); [timeOffsetMillis] shifts all its comments.
 */
data class DanmakuBinding(
    val playbackKey: String,
    val sourceId: String,
    val bangumiId: Long,
    val bangumiTitle: String,
    val episodeId: Long,
    val episodeTitle: String,
    val timeOffsetMillis: Long = 0L,
    val origin: DanmakuMatchOrigin = DanmakuMatchOrigin.AUTOMATIC,
)

/** The application id and secret that sign each request to dandanplay's API. */
data class DanDanPlayCredentials(
    val appId: String,
    val appSecret: String,
)

/**
 * The height of the comment canvas: [areaRatio] of [availableHeightPx], and at least one line
 * ([reservedBottomHeightPx]) when there is room for it.
 */
fun resolveDanmakuCanvasHeightPx(availableHeightPx: Int, areaRatio: Float, reservedBottomHeightPx: Int): Int {
    /**
     * Clamped here as well, so a ratio that was never normalized still stays within the available
     * height.
     */
    val target = (availableHeightPx * areaRatio.coerceIn(0f, 1f)).toInt()
    /**
     * The reserve wins over the ratio, but not over the available space. With 1000 px, ratio 0.3
     * gives 300; ratio 0.02 gives 20, raised to a reserved 50; a reserved 1200 is capped at 1000;
     * negative space gives 0.
     */
    return target.coerceAtLeast(reservedBottomHeightPx).coerceAtMost(availableHeightPx).coerceAtLeast(0)
}
