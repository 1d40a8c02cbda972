/*
 * Picks where playback sources come from: a flat list, or a story identified by item id.
 */
package com.tortaza.easybangumi4.v2.ui.playback

/** 播放源目标：平铺列表，或按条目 id 指定的 Story。 */
sealed interface PlaybackSourceTarget {
    data object Flat : PlaybackSourceTarget

    data class Story(
        val itemId: String,
    ) : PlaybackSourceTarget {
        /**
         * The title is accepted but not stored, so Story values with the same itemId are equal
         * whatever title was passed.
         */
        constructor(itemId: String, @Suppress("UNUSED_PARAMETER") title: String) : this(itemId)
    }
}
