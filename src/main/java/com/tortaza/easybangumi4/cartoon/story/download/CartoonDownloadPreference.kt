/*
 * Exposes the download settings as preferences from PreferenceStore, each with its own key and
 * default.
 */
package com.tortaza.easybangumi4.cartoon.story.download

import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.getEnum

/**
 * The download settings: how many tasks download and transcode at once, and how a download is
 * encoded when it is transcoded.
 */
class CartoonDownloadPreference(
    preferenceStore: PreferenceStore,
) {

    enum class DownloadEncode {
        COPY, SOFTWARE, HARDWARE
    }

    /**
     * Defaults to COPY; downloadEncodeSelection pairs each value with the label shown for it.
     */
    val downloadEncode = preferenceStore.getEnum("download_encode", DownloadEncode.COPY)

    /**
     * These labels are fixed text rather than string resources, so they do not follow the app's
     * language.
     */
    val downloadEncodeSelection: List<Pair<DownloadEncode, String>> = listOf(
        DownloadEncode.COPY to "直接封装（不重新编码）",
        DownloadEncode.SOFTWARE to "软件编码",
        DownloadEncode.HARDWARE to "硬件编码",
    )

    /** Downloads running at once; the rest wait. */
    val downloadingMaxCount = preferenceStore.getLong("downloading_max_count", 3L)

    /** Transcodes running at once. */
    val transformingMaxCount = preferenceStore.getLong("transforming_max_count", 1L)
}
