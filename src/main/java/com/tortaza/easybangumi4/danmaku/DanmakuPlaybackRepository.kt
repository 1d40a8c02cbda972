/*
 * Declares suspending danmaku lookups against a source id: search returns bangumi, a chosen
 * bangumi is passed to loadEpisodes, and a remote episode id is passed to loadComments.
 */
package com.tortaza.easybangumi4.danmaku

interface DanmakuPlaybackRepository {
    suspend fun searchBangumi(
        sourceId: String,
        query: String,
    ): DanmakuResult<List<DanmakuBangumi>>

    suspend fun loadEpisodes(
        sourceId: String,
        bangumi: DanmakuBangumi,
    ): DanmakuResult<List<DanmakuEpisode>>

    suspend fun loadComments(
        sourceId: String,
        remoteEpisodeId: Long,
        isActiveShow: Boolean,
        isArchivedShow: Boolean,
    ): DanmakuLoadResult
}
