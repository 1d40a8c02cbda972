/*
 * Refreshes saved titles from their sources, one at a time. For each title the filter keeps, it
 * loads the full detail and play lines from the source's detailed component, then rewrites the
 * stored CartoonInfo through the repository's mutate call. A mutex that a second caller does not
 * wait for allows only one check at a time, and isUpdating shows when a check is in progress. The
 * episode count kept before the write is compared with the new lines to decide whether the title
 * counts as updated.
 */
package com.tortaza.easybangumi4.cartoon

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortaza.easybangumi4.base.preferences.hekv.BooleanPreferenceFunction
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

/**
 * Checks favourites for new episodes: loads each one's detail from its source and keeps it with the
 * play lines; a title with more episodes than the lines kept before gets the time of the check as
 * its [CartoonInfo.lastUpdateTime]. A plain check takes the titles still updating at their source
 * (and those never loaded); a strict one takes all.
 */
class CartoonUpdateController(
    private val cartoonRepository: CartoonRepository,
    private val sourceStateCase: SourceStateCase,
) {
    /** How a check ended: the titles with new episodes and the titles whose source failed. */
    data class Result(val updated: List<CartoonInfo>, val failed: List<CartoonInfo>)

    /**
     * Taken with tryLock, so an overlapping call returns null at once instead of queuing.
     */
    private val mutex = Mutex()
    private val _isUpdating = MutableStateFlow(false)
    val isUpdating: StateFlow<Boolean> = _isUpdating

    /** Checks [infos] (all of them when [strict]); null when a check is running already. */
    suspend fun update(infos: List<CartoonInfo>, strict: Boolean = false): Result? {
        if (!mutex.tryLock()) return null
        _isUpdating.value = true
        try {
            // The source bundle is read once per check, so the check does not see sources that
            // change while it runs.
            val bundle = sourceStateCase.flowBundle().first()
            val updated = ArrayList<CartoonInfo>()
            val failed = ArrayList<CartoonInfo>()
            for (info in infos.filter { BooleanPreferenceFunction(strict, 1).invoke(it) as Boolean }) {
                // A source with no detailed component gives null here; the next step counts that
                // as failed, like any result that is not Complete.
                val result = bundle.detailed(info.source)?.getAll(CartoonSummary(info.id, info.source))
                if (result !is SourceResult.Complete) {
                    failed += info
                    continue
                }
                val (cartoon, lines) = result.data
                // One timestamp per title: it is written as lastUpdateTime and then used to tell
                // which written rows are new.
                val now = System.currentTimeMillis()
                val written = cartoonRepository.mutateCartoonInfo(
                    listOf(CartoonRepository.MutationTarget(info.id, info.source)), true,
                ) { _, existing ->
                    existing?.let {
                        val before = episodeCount(it)
                        // A title with no kept lines (before is null) never counts as updated,
                        // even on its first load. For example, 12 episodes kept and a longest new
                        // line of 13 makes more true.
                        val more = before != null && episodeCountOf(lines) > before
                        // Optional fields keep their old value when the source returns null; name,
                        // url, status, updateStrategy and isUpdate are always replaced.
                        it.copy(
                            name = cartoon.title,
                            coverUrl = cartoon.coverUrl ?: it.coverUrl,
                            intro = cartoon.intro ?: it.intro,
                            description = cartoon.description ?: it.description,
                            genre = cartoon.genre ?: it.genre,
                            url = cartoon.url,
                            status = cartoon.status,
                            updateStrategy = cartoon.updateStrategy,
                            isDetailed = true,
                            isPlayLineLoad = true,
                            playLineString = gson.toJson(lines),
                            isUpdate = cartoon.isUpdate,
                            lastUpdateTime = if (more) now else it.lastUpdateTime,
                        )
                    }
                }
                // Only rows stamped with this check's time are collected as updated.
                if (written.any { it.lastUpdateTime == now }) updated += written
            }
            return Result(updated, failed)
        } finally {
            // Cleared before the unlock, so isUpdating is already false when another caller can
            // take the lock.
            _isUpdating.value = false
            mutex.unlock()
        }
    }

    companion object {
        private val gson = Gson()

        /** A plain check takes the titles never loaded and those their source still updates. */
        @JvmStatic
        fun needsUpdate(info: CartoonInfo): Boolean = !info.isDetailed || info.isUpdate

        /**
         * strict overrides the rest: with strict false, a title that is loaded and no longer
         * updating at its source is skipped.
         */
        @JvmStatic
        fun matchesUpdateFlag(strict: Boolean, info: CartoonInfo): Boolean = strict || needsUpdate(info)
        /**
         * Keeps the generic List<PlayLine> type for Gson, which a plain class literal would lose.
         */
        private val linesType = object : TypeToken<List<PlayLine>>() {}.type

        /** The episodes of the play lines kept for [info]; null when none are kept. */
        fun episodeCount(info: CartoonInfo): Int? {
            if (!info.isPlayLineLoad || info.playLineString.isBlank()) return null
            // Text that does not parse, or JSON that decodes to null, counts as no kept lines.
            val lines: List<PlayLine> = runCatching { gson.fromJson<List<PlayLine>>(info.playLineString, linesType) }.getOrNull() ?: return null
            return episodeCountOf(lines)
        }

        /**
         * The longest line decides: lines of 12 and 10 episodes give 12, and no lines give 0.
         */
        private fun episodeCountOf(lines: List<PlayLine>): Int = lines.maxOfOrNull { it.episode.size } ?: 0
    }
}
