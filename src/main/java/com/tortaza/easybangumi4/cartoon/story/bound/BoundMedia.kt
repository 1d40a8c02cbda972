/*
 * Plain data shared by the episode-binding and download code: a stored binding, a binding resolved
 * to a playable URI, and one entry for a file in the library folder.
 */
package com.tortaza.easybangumi4.cartoon.story.bound

/**
 * Episode [episodeOrder] of the title [cartoonId] of [cartoonSource] plays a local video instead of
 * the source's: a loose file of the library ([targetType] 0, [flatFileName]) or episode
 * [localEpisode] of the local cartoon [localItemId] ([targetType] 1).
 */
data class CartoonEpisodeBinding(
    val cartoonId: String,
    val cartoonSource: String,
    val episodeOrder: Int,
    val episodeLabel: String,
    val targetType: Int,
    val flatFileName: String = "",
    val localItemId: String = "",
    val localEpisode: String = "",
    val createTime: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * TARGET_FLAT bindings are resolved through flatFileName, and TARGET_STORY bindings
         * through localItemId and localEpisode. createTime defaults to the moment the binding
         * object is built.
         */
        const val TARGET_FLAT = 0
        const val TARGET_STORY = 1
    }
}

/** A binding with the file it points at now (null when the file is gone). */
data class BoundMedia(
    val binding: CartoonEpisodeBinding,
    val uri: String?,
    val label: String,
)

/** A loose video file of the library folder. */
data class FlatVideoItem(
    val fileName: String,
    val uri: String,
    val path: String,
    val size: Long,
    val lastModified: Long,
)
