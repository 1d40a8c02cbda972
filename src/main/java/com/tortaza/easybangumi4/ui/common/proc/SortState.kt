/*
 * Holds the orderings a list can be sorted by and applies the chosen one in the chosen direction.
 */
package com.tortaza.easybangumi4.ui.common.proc

/** One way of ordering items of type [T]. */
class SortBy<T>(
    val id: String,
    val label: String,
    val comparator: Comparator<T>,
)

/** The orderings offered, the one chosen ([current], an id) and whether it runs reversed. */
data class SortState<T>(
    val sortList: List<SortBy<T>>,
    val current: String,
    val isReverse: Boolean,
) {
    /** [items] in the chosen order; unchanged when [current] names no ordering. */
    fun sort(items: List<T>): List<T> {
        // The ordering is looked up by id, and the first match wins if ids repeat.
        val comparator = sortList.find { it.id == current }?.comparator ?: return items
        // sortedWith returns a new list, and its sort keeps equal items in their input order.
        return items.sortedWith(if (isReverse) comparator.reversed() else comparator)
    }
}
