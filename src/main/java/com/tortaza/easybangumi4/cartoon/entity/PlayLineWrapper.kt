/*
 * Sorts the line's episodes once per wrapper, on first read, through lazyInit. Equality covers
 * only playLine, never the cached list.
 */
package com.tortaza.easybangumi4.cartoon.entity

import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine

/** One play line of a title as the detail shows it: the line and its episodes in play order. */
data class PlayLineWrapper(
    val playLine: PlayLine,
) {
    /** The episodes by their order; equal orders keep the source's sequence. */
    val sortedEpisode: List<Episode> by lazy { lazyInit(this) }

    companion object {
        @JvmStatic
        fun lazyInit(wrapper: PlayLineWrapper): List<Episode> = wrapper.playLine.episode.sortedBy { it.order }
    }
}
