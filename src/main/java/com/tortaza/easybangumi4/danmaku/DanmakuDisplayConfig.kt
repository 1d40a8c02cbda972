/*
 * Bundles every display setting into one value with its defaults. normalized is the step that
 * turns stored or user-entered values into ones the filter and renderer can use as they are.
 */
package com.tortaza.easybangumi4.danmaku

/**
 * How comments show over the video (DanmakuDisplayPreferences keeps each field under its own key).
 * [normalized] brings every number into its range and drops blank block rules.
 */
data class DanmakuDisplayConfig(
    val enabled: Boolean = true,
    val showScroll: Boolean = true,
    val showTop: Boolean = true,
    val showBottom: Boolean = true,
    val enabledProvenance: Set<String> = setOf("dandanplay"),
    val timeOffsetMillis: Long = 0L,
    val fontSizeSp: Float = 18f,
    val lineHeightFactor: Float = 1.2f,
    val scrollSpeed: Float = 1f,
    val opacity: Float = 1f,
    val areaRatio: Float = 1f,
    val densityRatio: Float = 1f,
    val mergeRepeatWindowMillis: Long = 0L,
    val blockRulesEnabled: Boolean = true,
    val blockedTextRules: Set<String> = emptySet(),
    val blockedRegexRules: Set<String> = emptySet(),
    val syncScrollSpeedWithPlayback: Boolean = true,
    val preventScrollOcclusion: Boolean = false,
    /** The comments' outline, in dp. */
    val strokeWidth: Float = 1f,
    /** The space kept free above the top line of comments, in dp. */
    val topPadding: Float = 0f,
) {
    /**
     * Clamps each number, e.g. fontSizeSp 50 becomes 40 and opacity 0 becomes 0.1. The booleans
     * and enabledProvenance are copied unchanged. Rule sets lose surrounding spaces, so " ad" and
     * "ad" merge into one rule.
     */
    fun normalized(): DanmakuDisplayConfig = copy(
        timeOffsetMillis = timeOffsetMillis.coerceIn(-MAX_TIME_OFFSET_MILLIS, MAX_TIME_OFFSET_MILLIS),
        fontSizeSp = fontSizeSp.orDefault(DEFAULT.fontSizeSp).coerceIn(MIN_FONT_SIZE_SP, MAX_FONT_SIZE_SP),
        lineHeightFactor = lineHeightFactor.orDefault(DEFAULT.lineHeightFactor).coerceIn(1f, 2f),
        scrollSpeed = scrollSpeed.orDefault(DEFAULT.scrollSpeed).coerceIn(MIN_SCROLL_SPEED, MAX_SCROLL_SPEED),
        opacity = opacity.orDefault(DEFAULT.opacity).coerceIn(MIN_RATIO, 1f),
        areaRatio = areaRatio.orDefault(DEFAULT.areaRatio).coerceIn(MIN_RATIO, 1f),
        densityRatio = densityRatio.orDefault(DEFAULT.densityRatio).coerceIn(MIN_RATIO, 1f),
        mergeRepeatWindowMillis = mergeRepeatWindowMillis.coerceIn(0L, MAX_MERGE_WINDOW_MILLIS),
        blockedTextRules = blockedTextRules.map { it.trim() }.filter { it.isNotEmpty() }.toSet(),
        blockedRegexRules = blockedRegexRules.map { it.trim() }.filter { it.isNotEmpty() }.toSet(),
        strokeWidth = strokeWidth.orDefault(DEFAULT.strokeWidth).coerceIn(0f, MAX_STROKE_WIDTH),
        topPadding = topPadding.orDefault(DEFAULT.topPadding).coerceIn(0f, MAX_TOP_PADDING),
    )

    /**
     * coerceIn returns NaN unchanged, so NaN is replaced by the default first; infinities are
     * handled by the clamp that follows.
     */
    private fun Float.orDefault(default: Float) = if (isNaN()) default else this

    companion object {
        /**
         * The constructor defaults, which normalized uses as fallbacks.
         */
        val DEFAULT = DanmakuDisplayConfig()
        const val MIN_FONT_SIZE_SP = 10f
        const val MAX_FONT_SIZE_SP = 40f
        const val MIN_SCROLL_SPEED = 0.25f
        const val MAX_SCROLL_SPEED = 4f
        /**
         * The lowest opacity, area and density ratio, so none of them can reach 0.
         */
        const val MIN_RATIO = 0.1f
        /**
         * Ten minutes either way: 600000 ms.
         */
        const val MAX_TIME_OFFSET_MILLIS = 10 * 60_000L
        /**
         * One minute.
         */
        const val MAX_MERGE_WINDOW_MILLIS = 60_000L
        const val MAX_STROKE_WIDTH = 4f
        const val MAX_TOP_PADDING = 48f
    }
}
