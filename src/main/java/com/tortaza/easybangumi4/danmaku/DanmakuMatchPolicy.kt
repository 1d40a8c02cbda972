/*
 * Keeps matching as pure functions with no state. matchBangumi runs the queries from searchTitles
 * in turn through the supplied search, collecting candidates and asking pick after each query. The
 * episode functions index into a source's episode list. The results are sealed types, so callers
 * handle both outcomes.
 */
package com.tortaza.easybangumi4.danmaku

/** The episode to find: its place (from 0) in the line's sorted episodes. */
data class DanmakuEpisodeMatchRequest(val resolvedEpisodePosition: Int)

/**
 * How a show of the app is matched to a show of a danmaku source, and an episode to an episode.
 * A show matches on its title with case, spaces and punctuation ignored; failing that, a search
 * that finds one show alone, or shows that all hold the title, takes the one with the shortest title.
 * The title is searched as given, then without bracketed parts. An episode matches by position.
 */
object DanmakuMatchPolicy {

    /**
     * Matched keeps the query that found the show; NoMatch holds every distinct candidate from
     * every query, for a manual choice.
     */
    sealed interface BangumiMatchResolution {
        data class Matched(val bangumi: DanmakuBangumi, val query: String) : BangumiMatchResolution

        data class NoMatch(val candidates: List<DanmakuBangumi>) : BangumiMatchResolution
    }

    sealed interface EpisodeMatchResolution {
        data class Matched(val episode: DanmakuEpisode, val index: Int) : EpisodeMatchResolution

        data object NoMatch : EpisodeMatchResolution

        fun matchedEpisodeOrNull(): DanmakuEpisode? = (this as? Matched)?.episode
    }

    fun searchTitles(title: String): List<String> {
        val plain = title.trim()
        // Removes bracketed parts of either bracket kind, even when the opener and closer are
        // mismatched: "Foo 【TV】 Bar" gives "Foo Bar". Brackets do not nest, so the first closer
        // ends a part.
        val unbracketed = plain.replace(Regex("[\\[【(（][^\\]】)）]*[\\]】)）]"), " ").replace(Regex("\\s+"), " ").trim()
        // Blank queries are dropped, and a title with nothing bracketed yields one query.
        return listOf(plain, unbracketed).filter { it.isNotEmpty() }.distinct()
    }

    /**
     * Keeps letters and digits of any script: "Re:Zero - Start" becomes "rezerostart".
     */
    fun normalize(title: String): String = title.lowercase().filter { it.isLetterOrDigit() }

    /** The show of [candidates] that [query] names, or null when none or several could be meant. */
    fun pick(query: String, candidates: List<DanmakuBangumi>): DanmakuBangumi? {
        val key = normalize(query)
        // A query made only of punctuation or spaces matches nothing.
        if (key.isEmpty()) return null
        candidates.firstOrNull { normalize(it.title) == key }?.let { return it }
        // A lone result is taken even when its title differs.
        if (candidates.size == 1) return candidates.first()
        val holding = candidates.filter { normalize(it.title).contains(key) }
        // Every candidate must hold the key. For "foo", the candidates "Foo OVA" and "Foo Season
        // 2" give "Foo OVA", the shorter title. One candidate without the key, or no candidates at
        // all, gives null.
        return if (holding.isNotEmpty() && holding.size == candidates.size) holding.minBy { it.title.length } else null
    }

    suspend fun matchBangumi(
        title: String,
        search: suspend (String) -> DanmakuResult<List<DanmakuBangumi>>,
    ): DanmakuResult<BangumiMatchResolution> {
        // Keyed by id in first-seen order, so a show found by both queries appears once.
        val candidates = LinkedHashMap<Long, DanmakuBangumi>()
        for (query in searchTitles(title)) {
            // An error on any query ends the match and drops the candidates already found.
            val found = when (val result = search(query)) {
                is DanmakuResult.Error -> return result
                is DanmakuResult.Success -> result.value
            }
            found.forEach { candidates.putIfAbsent(it.id, it) }
            pick(query, found)?.let { return DanmakuResult.Success(BangumiMatchResolution.Matched(it, query)) }
        }
        return DanmakuResult.Success(BangumiMatchResolution.NoMatch(candidates.values.toList()))
    }

    fun matchEpisode(request: DanmakuEpisodeMatchRequest, episodes: List<DanmakuEpisode>): EpisodeMatchResolution {
        val index = request.resolvedEpisodePosition
        // A negative or past-the-end position gives NoMatch.
        val episode = episodes.getOrNull(index) ?: return EpisodeMatchResolution.NoMatch
        return EpisodeMatchResolution.Matched(episode, index)
    }

    /** The episode [episodeOffset] places after (or, negative, before) the position. */
    fun matchEpisodeWithOffset(
        request: DanmakuEpisodeMatchRequest,
        episodes: List<DanmakuEpisode>,
        episodeOffset: Int,
    ): EpisodeMatchResolution =
        matchEpisode(request.copy(resolvedEpisodePosition = request.resolvedEpisodePosition + episodeOffset), episodes)
}
