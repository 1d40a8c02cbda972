package com.tortaza.easybangumi4.danmaku

/** A site that answers shows, their episodes and the comments of an episode. */
interface DanmakuSource {
    val metadata: DanmakuSourceMetadata

    val displayName: String
        get() = metadata.name

    suspend fun searchBangumi(keyword: String): DanmakuResult<List<DanmakuBangumi>>

    suspend fun loadEpisodes(bangumi: DanmakuBangumi): DanmakuResult<List<DanmakuEpisode>>

    suspend fun loadComments(episodeId: Long): DanmakuLoadResult
}

/** The danmaku sources the app brings, by id. */
class InnerDanmakuSourceRegistry(val sources: List<DanmakuSource>) {

    fun get(id: String): DanmakuSource? = sources.firstOrNull { it.metadata.id == id }

    companion object {
        fun create(danDanPlaySource: DanDanPlaySource): InnerDanmakuSourceRegistry =
            InnerDanmakuSourceRegistry(listOf(danDanPlaySource))
    }
}
