/*
 * Filter and sort menus for item lists. FilterState holds the offered filters and the chosen ids,
 * and applies the chosen filters together, an item passing only if every one keeps it. SortList
 * and FilterList draw dropdown rows that report the tapped entry and its index. Each row's click
 * handlers are remembered action objects. The top-level functions below each call a callback with
 * an entry and return Unit.
 */
package com.tortaza.easybangumi4.ui.common.proc

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.base.preferences.android.IntPreferenceOrProcFunction

/** One way of narrowing items of type [T]: [filter] keeps an item. */
class FilterWith<T>(
    val id: String,
    val label: String,
    val filter: (T) -> Boolean,
)

/** The filters offered and the ones chosen ([selected], ids); an item passes when every chosen filter keeps it. */
data class FilterState<T>(
    val filterList: List<FilterWith<T>>,
    val selected: Set<String> = emptySet(),
) {
    /**
     * Ids in selected that match no offered filter are ignored, so stale ids leave this false.
     */
    val isActive: Boolean get() = filterList.any { it.id in selected }

    /**
     * With nothing chosen, the same list object is returned, not a copy. Otherwise an item must
     * pass every chosen filter: with "even" and "over 10" chosen, items 4 and 12 give only 12.
     */
    fun filter(items: List<T>): List<T> {
        val active = filterList.filter { it.id in selected }
        if (active.isEmpty()) return items
        return items.filter { item -> active.all { it.filter(item) } }
    }
}

/**
 * One ordering of a sort menu: [state] 0 when not chosen, 1 when chosen, 2 when chosen and reversed
 * (an arrow shows the direction). A tap hands [sortBy] to [onSelect].
 */
@Composable
fun <T> SortItem(sortBy: SortBy<T>, state: Int, onSelect: (SortBy<T>) -> Unit) {
    // The row tap and the arrow tap each get their own remembered object, both keyed on the
    // callback and the ordering.
    val onClick = remember(onSelect, sortBy) { SortByAction(onSelect, sortBy, 0) }
    val onArrowClick = remember(onSelect, sortBy) { SortByAction(onSelect, sortBy, 1) }
    DropdownMenuItem(
        text = { Text(sortBy.label) },
        onClick = { onClick() },
        trailingIcon = if (state == 0) null else ({
            // The arrow button has its own click handler, separate from the row's.
            IconButton(onClick = { onArrowClick() }) {
                // Reversed (2) shows an up arrow and plainly chosen (1) a down arrow. With a null
                // description, the icon is decorative for accessibility.
                Icon(if (state == 2) Icons.Filled.ArrowUpward else Icons.Filled.ArrowDownward, contentDescription = null)
            }
        }),
    )
}

/** The orderings of [sortState]; a tap reports the ordering and its index to [onClick]. */
@Composable
fun <T> SortList(modifier: Modifier, sortState: SortState<T>, onClick: (SortBy<T>, Int) -> Unit) {
    Column(modifier) {
        sortState.sortList.forEachIndexed { index, sortBy ->
            val onSelect = remember(onClick, sortBy, index) { SortSelectLambda(onClick, sortBy, index, 1) }
            // With "time" current and isReverse true, the time row gets 2 and shows the up arrow,
            // and every other row gets 0.
            val state = when {
                sortBy.id != sortState.current -> 0
                sortState.isReverse -> 2
                else -> 1
            }
            SortItem(sortBy, state) { onSelect(it) }
        }
    }
}

/** One filter of a filter menu, checked when chosen; a tap hands [filterWith] to [onClick]. */
@Composable
fun <T> FilterItem(filterWith: FilterWith<T>, checked: Boolean, onClick: (FilterWith<T>) -> Unit) {
    // The row and the checkbox get separate remembered objects, so a tap on either one reaches the
    // callback.
    val onItemClick = remember(onClick, filterWith) { FilterWithAction(0, onClick, filterWith) }
    val onCheck = remember(onClick, filterWith) { FilterWithAction(1, onClick, filterWith) }
    DropdownMenuItem(
        text = { Text(filterWith.label) },
        onClick = { onItemClick() },
        leadingIcon = { Checkbox(checked = checked, onCheckedChange = { onCheck() }) },
    )
}

/** The filters of [filterState]; a tap reports the filter and its index to [onClick]. */
@Composable
fun <T> FilterList(modifier: Modifier, filterState: FilterState<T>, onClick: (FilterWith<T>, Int) -> Unit) {
    Column(modifier) {
        // The checked state is whether the filter's id is in selected, so rows follow the state
        // passed in, not a local toggle.
        filterState.filterList.forEachIndexed { index, filterWith ->
            val onSelect = remember(onClick, index) { IntPreferenceOrProcFunction(onClick, index, 1) }
            FilterItem(filterWith, filterWith.id in filterState.selected) { onSelect(it) }
        }
    }
}

/**
 * Same as selectFilter: calls the callback with the filter and returns Unit.
 */
fun <T> onFilterItemClick(onSelect: (FilterWith<T>) -> Unit, filterWith: FilterWith<T>): Unit? {
    onSelect(filterWith)
    return Unit
}

fun <T> selectFilter(onSelect: (FilterWith<T>) -> Unit, filterWith: FilterWith<T>): Unit? {
    onSelect(filterWith)
    return Unit
}

/**
 * selectSortFirst and selectSortSecond do the same thing.
 */
fun <T> selectSortFirst(onSelect: (SortBy<T>) -> Unit, sortBy: SortBy<T>): Unit? {
    onSelect(sortBy)
    return Unit
}

fun <T> selectSortSecond(onSelect: (SortBy<T>) -> Unit, sortBy: SortBy<T>): Unit? {
    onSelect(sortBy)
    return Unit
}

/** The ordering at [index] was picked from a menu. */
fun <T> onSortMenuSelect(onClick: (SortBy<T>, Int) -> Unit, sortBy: SortBy<T>, index: Int, selected: SortBy<T>?): Unit? {
    // A non-null selected ordering is reported in place of sortBy, under the same index: selected
    // B with sortBy A at index 0 reports B and 0.
    onClick(selected ?: sortBy, index)
    return Unit
}

/**
 * Same as onSortMenuSelect.
 */
fun <T> selectSortFromMenu(onClick: (SortBy<T>, Int) -> Unit, sortBy: SortBy<T>, index: Int, selected: SortBy<T>?): Unit? {
    onClick(selected ?: sortBy, index)
    return Unit
}

/** The filter at [index] was picked. */
fun <T> applyFilterWith(onClick: (FilterWith<T>, Int) -> Unit, index: Int, filterWith: FilterWith<T>): Unit? {
    // The parameter order differs from the callback's: here the index comes before the filter.
    onClick(filterWith, index)
    return Unit
}
