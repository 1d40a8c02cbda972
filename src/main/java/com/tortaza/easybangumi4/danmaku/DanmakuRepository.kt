package com.tortaza.easybangumi4.danmaku

/** Where the bindings of played episodes are kept. */
interface DanmakuPlaybackStore {
    suspend fun getBinding(key: DanmakuPlaybackKey): DanmakuBinding?

    suspend fun saveBinding(binding: DanmakuBinding)
}

/**
 * The danmaku sources (as the danmaku-source settings enable them) and the bindings. Comments of a
 * show that no longer airs are kept once loaded; those of an airing show are fetched each time.
 */
class DanmakuRepository(
    private val registry: InnerDanmakuSourceRegistry,
    private val storage: DanmakuStorage,
    private val preferences: DanmakuPreferences,
) : DanmakuPlaybackRepository, DanmakuPlaybackStore {

    private val commentCache = HashMap<Pair<String, Long>, List<DanmakuComment>>()

    /**
     * The enabled source [chosenId] when given, else the default source when it is enabled, else the
     * first enabled one; null when none is.
     */
    fun activeSource(chosenId: String? = null): DanmakuSource? {
        val enabled = preferences.enabledSourceIds.get()
        val default = preferences.defaultSourceId.get()
        return chosenId?.let(::source)
            ?: registry.get(default)?.takeIf { default in enabled }
            ?: registry.sources.firstOrNull { it.metadata.id in enabled }
    }

    /** The enabled sources, in the registry's order. */
    fun enabledSources(): List<DanmakuSource> {
        val enabled = preferences.enabledSourceIds.get()
        return registry.sources.filter { it.metadata.id in enabled }
    }

    private fun source(sourceId: String): DanmakuSource? =
        registry.get(sourceId)?.takeIf { sourceId in preferences.enabledSourceIds.get() }

    override suspend fun searchBangumi(sourceId: String, query: String): DanmakuResult<List<DanmakuBangumi>> =
        source(sourceId)?.searchBangumi(query) ?: unavailable(sourceId)

    override suspend fun loadEpisodes(sourceId: String, bangumi: DanmakuBangumi): DanmakuResult<List<DanmakuEpisode>> =
        source(sourceId)?.loadEpisodes(bangumi) ?: unavailable(sourceId)

    override suspend fun loadComments(
        sourceId: String,
        remoteEpisodeId: Long,
        isActiveShow: Boolean,
        isArchivedShow: Boolean,
    ): DanmakuLoadResult {
        val cacheKey = sourceId to remoteEpisodeId
        if (isArchivedShow && !isActiveShow) synchronized(commentCache) { commentCache[cacheKey] }?.let { return DanmakuResult.Success(it) }
        val result = source(sourceId)?.loadComments(remoteEpisodeId) ?: unavailable(sourceId)
        if (result is DanmakuResult.Success) synchronized(commentCache) { commentCache[cacheKey] = result.value }
        return result
    }

    override suspend fun getBinding(key: DanmakuPlaybackKey): DanmakuBinding? = storage.getBinding(key.stableKey)

    override suspend fun saveBinding(binding: DanmakuBinding) = storage.saveBinding(binding)

    private fun unavailable(sourceId: String) = DanmakuResult.Error("弹幕源 $sourceId 未启用")
}
