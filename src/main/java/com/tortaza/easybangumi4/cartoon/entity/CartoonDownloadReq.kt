/*
 * Describes one episode download request and the state attached to it during this run of the app.
 * The request carries both the source side and the local destination. It also has identify, a key
 * built from the source fields, and isFlat, which tells a loose file from an episode of a local
 * cartoon. CartoonDownloadInfo pairs a request with its runtime and copies the runtime's current
 * status when it is built.
 */
package com.tortaza.easybangumi4.cartoon.entity

import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine

/**
 * One episode to download: where it comes from (a title of a source, its line and episode) and where
 * it goes (episode [toEpisode] of the local cartoon [toLocalItemId], or, with a blank item, a loose
 * file of the library named [toEpisodeTitle]). A blank [quickDownloadEngineId] is the full download
 * (downloader, then transcode); otherwise that quick engine downloads it.
 */
data class CartoonDownloadReq(
    val uuid: String,
    val fromCartoonId: String,
    val fromSource: String,
    val fromTitle: String,
    val fromCover: String,
    val fromUrl: String,
    val fromDescription: String,
    val fromGenre: String,
    val fromPlayLine: PlayLine,
    val fromEpisode: Episode,
    val toLocalItemId: String,
    val toLocalTitle: String,
    val toEpisode: Int,
    val toEpisodeTitle: String,
    val quickDownloadEngineId: String? = null,
    /** Binds the downloaded file to the episode it came from once it is done. */
    val bindAfterDownload: Boolean = false,
    val createTime: Long = System.currentTimeMillis(),
) {
    /** The key of the title it comes from, as favourites and history match it. */
    @delegate:Transient
    val identify: String by lazy { lazyInit(this) }

    /**
     * Ids made only of whitespace count as blank, so "  " also marks a loose file.
     */
    val isFlat: Boolean get() = toLocalItemId.isBlank()

    companion object {
        // Joins source and id with a comma: source "abc" and id "42" give "abc,42".
        @JvmStatic
        fun lazyInit(req: CartoonDownloadReq): String = "${req.fromSource},${req.fromCartoonId}"
    }
}

/** A request with its running state (null until it has been started in this run of the app). */
data class CartoonDownloadInfo(
    val req: CartoonDownloadReq,
    val runtime: CartoonDownloadRuntime?,
    val status: CartoonDownloadRuntime.Status = runtime?.status?.value ?: CartoonDownloadRuntime.Status(),
)
