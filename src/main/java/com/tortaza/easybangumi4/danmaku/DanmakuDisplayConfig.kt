package com.tortaza.easybangumi4.danmaku

/**
 * How danmaku show over the video: one value for each of the eighteen keys
 * [DanmakuDisplayPreferences] keeps.
 */
data class DanmakuDisplayConfig(
    val enabled: Boolean = true,
    val showScroll: Boolean = true,
    val showTop: Boolean = true,
    val showBottom: Boolean = true,
    /** Sources whose comments show; "dandanplay" is the built-in one. */
    val enabledProvenance: Set<String> = setOf("dandanplay"),
    val timeOffsetMillis: Long = 0L,
    val fontSizeSp: Float = 18f,
    val lineHeightFactor: Float = 1.2f,
    val scrollSpeed: Float = 1f,
    val opacity: Float = 1f,
    /** Share of the video's height the comments may cover. */
    val areaRatio: Float = 1f,
    /** Share of the comments that show. */
    val densityRatio: Float = 1f,
    /** Equal comments within this window show once; 0 shows every repeat. */
    val mergeRepeatWindowMillis: Long = 0L,
    val blockRulesEnabled: Boolean = true,
    val blockedTextRules: Set<String> = emptySet(),
    val blockedRegexRules: Set<String> = emptySet(),
    val syncScrollSpeedWithPlayback: Boolean = true,
    val preventScrollOcclusion: Boolean = false,
) {

    /**
     * Each number brought into its range (a stored NaN reads as the default) and each rule
     * trimmed, blank rules dropped.
     */
    fun normalized(): DanmakuDisplayConfig = copy(
        fontSizeSp = fontSizeSp.within(FONT_SIZE_RANGE, DEFAULT.fontSizeSp),
        lineHeightFactor = lineHeightFactor.within(LINE_HEIGHT_RANGE, DEFAULT.lineHeightFactor),
        scrollSpeed = scrollSpeed.within(SCROLL_SPEED_RANGE, DEFAULT.scrollSpeed),
        opacity = opacity.within(RATIO_RANGE, DEFAULT.opacity),
        areaRatio = areaRatio.within(RATIO_RANGE, DEFAULT.areaRatio),
        densityRatio = densityRatio.within(RATIO_RANGE, DEFAULT.densityRatio),
        mergeRepeatWindowMillis = mergeRepeatWindowMillis.coerceAtLeast(0L),
        blockedTextRules = blockedTextRules.normalizedRules(),
        blockedRegexRules = blockedRegexRules.normalizedRules(),
    )

    companion object {
        val DEFAULT = DanmakuDisplayConfig()

        val FONT_SIZE_RANGE = 10f..40f
        val LINE_HEIGHT_RANGE = 1f..2f
        val SCROLL_SPEED_RANGE = 0.25f..4f
        val RATIO_RANGE = 0.1f..1f

        private fun Float.within(range: ClosedFloatingPointRange<Float>, default: Float): Float =
            if (isNaN()) default else coerceIn(range)

        private fun Set<String>.normalizedRules(): Set<String> =
            mapNotNullTo(LinkedHashSet()) { rule -> rule.trim().takeIf { it.isNotEmpty() } }
    }
}
