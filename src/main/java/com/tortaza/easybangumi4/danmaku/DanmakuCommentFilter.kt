/*
 * Makes a single pass over the comments sorted by time, so the repeat check and the density
 * thinning each depend on the comments that came before.
 */
package com.tortaza.easybangumi4.danmaku

/**
 * The comments [config] lets show, in time order: none when danmaku is off; then by type (scroll,
 * top, bottom), by source ([DanmakuDisplayConfig.enabledProvenance]; a file's comments have none),
 * by the block rules (text held, ignoring case, or a regular expression found; a rule that is no
 * valid expression blocks nothing), a repeat of the same text within the merge window dropped, and
 * thinned to the density ratio.
 */
fun filterDanmakuComments(comments: List<DanmakuComment>, config: DanmakuDisplayConfig): List<DanmakuComment> {
    if (!config.enabled) return emptyList()
    val textRules = if (config.blockRulesEnabled) config.blockedTextRules else emptySet()
    // Rules that fail to compile are dropped here, once per call rather than once per comment.
    val regexRules = if (config.blockRulesEnabled) config.blockedRegexRules.mapNotNull { runCatching { Regex(it) }.getOrNull() } else emptyList()
    // Keyed by exact text with case included, unlike the text rules.
    val lastShown = HashMap<String, Long>()
    var density = 0f
    val shown = ArrayList<DanmakuComment>()
    for (comment in comments.sortedBy { it.timeMillis }) {
        val typeShown = when (comment.mode) {
            DanmakuComment.MODE_TOP -> config.showTop
            DanmakuComment.MODE_BOTTOM -> config.showBottom
            else -> config.showScroll
        }
        if (!typeShown) continue
        if (comment.provenance.isNotEmpty() && comment.provenance !in config.enabledProvenance) continue
        if (textRules.any { comment.text.contains(it, ignoreCase = true) }) continue
        if (regexRules.any { it.containsMatchIn(comment.text) }) continue
        if (config.mergeRepeatWindowMillis > 0) {
            val last = lastShown[comment.text]
            // Measured from the last time that text got this far. With a 3000 ms window, "hi" at
            // 1000 passes, at 3500 is dropped, and at 4200 passes again, because the dropped one
            // recorded nothing.
            if (last != null && comment.timeMillis - last < config.mergeRepeatWindowMillis) continue
            lastShown[comment.text] = comment.timeMillis
        }
        // Adds the ratio for each surviving comment and keeps one each time the sum reaches 1. At
        // 0.5 the 2nd, 4th and 6th are kept; at 1 every comment is kept.
        density += config.densityRatio
        if (density < 1f) continue
        density -= 1f
        shown += comment
    }
    return shown
}
