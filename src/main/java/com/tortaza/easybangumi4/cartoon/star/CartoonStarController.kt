/*
 * Turns stored favourites into what the favourites screen shows and sends that screen's bulk edits
 * to CartoonRepository. Tags become tabs headed by two fixed pseudo-tabs, itemsOf picks the rows
 * of one tab, and proc then searches, filters and orders those rows. changeTags, delete, up and
 * removeTagLabel write back by the key (id, source).
 */
package com.tortaza.easybangumi4.cartoon.star

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.ui.common.proc.FilterState
import com.tortaza.easybangumi4.ui.common.proc.SortBy
import com.tortaza.easybangumi4.ui.common.proc.SortState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The favourites: their tags and tabs, the order and filters they are shown in, and the changes made
 * to several of them at once.
 */
class CartoonStarController(
    private val cartoonRepository: CartoonRepository,
) {

    /** The tags in the user's order. */
    fun flowTags(): Flow<List<CartoonTag>> = cartoonRepository.flowAllTag().map { list ->
        list.map { CartoonTag(it.id, it.label, it.order) }.sortedWith(compareBy({ it.order }, { it.id }))
    }

    /** The tabs of the favourites list: all, no tag, then each tag. */
    fun tabsOf(tags: List<CartoonTag>, allLabel: String, noTagLabel: String): List<CartoonTag> =
        listOf(CartoonTag(ALL_TAG_ID, allLabel, -2), CartoonTag(NO_TAG_ID, noTagLabel, -1)) + tags

    /** The favourites of the tab [tab]. */
    fun itemsOf(tab: CartoonTag, infos: List<CartoonInfo>): List<CartoonInfo> {
        @Suppress("UNCHECKED_CAST")
        return when (tab.id) {
            ALL_TAG_ID -> infos
            NO_TAG_ID -> CartoonTagStarAction(tab, 1).invoke(infos) as List<CartoonInfo>
            else -> CartoonTagStarAction(tab, 0).invoke(infos) as List<CartoonInfo>
        }
    }

    /**
     * [infos] as the list shows them: those whose name holds [query] and that pass [filterState],
     * newest favourite first or in the chosen order, the pinned ones on top (last pinned first).
     */
    fun proc(
        infos: List<CartoonInfo>,
        query: String,
        sortState: SortState<CartoonInfo>,
        filterState: FilterState<CartoonInfo>,
    ): List<CartoonInfo> {
        // The query is trimmed and matched regardless of case; a blank query keeps every row.
        val filtered = filterState.filter(infos).filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
        // Newest favourite first is the base order. Every later sort is stable, so rows that tie
        // under the chosen comparator keep the newest favourite first.
        val base = filtered.sortedByDescending { it.starTime }
        // An id found in no SortBy, such as the default empty one, leaves sortBy null.
        val sortBy = sortState.sortList.find { it.id == sortState.current }
        val sorted = when {
            sortBy != null -> {
                val comparator = CartoonSortComparator(sortBy, sortState.isReverse)
                base.sortedWith { a, b -> comparator.invoke(a, b) as Int }
            }
            // With no ordering chosen, reverse turns the base order into oldest favourite first.
            sortState.isReverse -> base.reversed()
            else -> base
        }
        // This sort is stable and runs last, so pinned rows move to the top by pin time while
        // unpinned rows, all with upTime 0, keep the order above. For example, rows pinned at 200
        // and 100 plus two unpinned rows come out as 200, 100, then the unpinned pair unchanged.
        return sorted.sortedByDescending { it.upTime }
    }

    /** Gives each of [infos] the tag labels [tags]. */
    suspend fun changeTags(infos: List<CartoonInfo>, tags: List<String>) {
        // The labels are stored as one string joined with a comma and a space, the same form
        // renameTag writes.
        cartoonRepository.changeTags(infos.map { CartoonRepository.MutationTarget(it.id, it.source) }, tags.joinToString(", "))
    }

    suspend fun delete(infos: List<CartoonInfo>) = cartoonRepository.deleteStar(infos)

    /** Pins [infos] to the top; when all of them are pinned already, unpins them. */
    suspend fun up(infos: List<CartoonInfo>) {
        // A mixed selection gets pinned; only when every row already has a pin time does the call
        // unpin.
        val unpin = infos.all { it.upTime > 0 }
        val now = System.currentTimeMillis()
        // now is read once, so all rows of one call share the same pin time. A row whose stored
        // state is not a favourite yields null instead of a copy.
        cartoonRepository.mutateCartoonInfo(infos.map { CartoonRepository.MutationTarget(it.id, it.source) }, true) { _, existing ->
            existing?.takeIf { it.starTime > 0 }?.copy(upTime = if (unpin) 0L else now)
        }
    }

    /** Takes the tag label [label] off every favourite that has it. */
    suspend fun removeTagLabel(label: String) {
        // A single snapshot of the favourites is taken, so only rows that were starred and held
        // the label at that moment are changed.
        val holders = cartoonRepository.flowAllStar().first().filter { label in it.tagList }
        cartoonRepository.mutateCartoonInfo(holders.map { CartoonRepository.MutationTarget(it.id, it.source) }, true) { _, existing ->
            existing?.copy(tags = updateForKey(label, existing.tagList).joinToString(", "))
        }
    }

    companion object {
        /** The tab of all favourites. */
        const val ALL_TAG_ID = -1

        /** The tab of the favourites without a tag. */
        const val NO_TAG_ID = -2

        @JvmStatic
        fun compareBySort(sortBy: SortBy<CartoonInfo>, reverse: Boolean, first: CartoonInfo, second: CartoonInfo): Int {
            // Negating the comparator's result reverses the order.
            val result = sortBy.comparator.compare(first, second)
            return if (reverse) -result else result
        }

        @JvmStatic
        fun withTag(tag: CartoonTag, list: List<CartoonInfo>): List<CartoonInfo> = list.filter { tag.label in it.tagList }

        @JvmStatic
        fun withoutTag(tag: CartoonTag, list: List<CartoonInfo>): List<CartoonInfo> = list.filter { it.tagList.isEmpty() }

        @JvmStatic
        fun tagLabelOf(tag: CartoonTag): String = tag.label

        /** The tag labels [tags] less [label]. */
        @JvmStatic
        fun updateForKey(label: String, tags: List<*>): List<String> = tags.filterIsInstance<String>().filter { it != label }
    }
}
