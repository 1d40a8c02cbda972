/*
 * Draws one tappable row for each ordering of a SortState and marks the chosen one in the primary
 * colour, with an arrow for its direction. Each row works out its own state from the state's
 * current id and its reverse flag. A tap gives the caller the ordering and the state it should
 * take next. The caller must write that back into the SortState before the column changes.
 */
package com.tortaza.easybangumi4.ui.common.proc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A sort entry's state: not chosen, chosen in reverse, chosen in order. */
const val SORT_STATE_NONE = 0
const val SORT_STATE_REVERSE = 1
const val SORT_STATE_ORDER = 2

/**
 * The orderings of [sortState], one row each. Tapping the chosen one turns its direction; tapping
 * another chooses it in order. [onSortChange] gets the entry and its new state.
 */
@Composable
fun <T> SortColumn(
    sortState: SortState<T>,
    onSortChange: (SortBy<T>, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Rows follow the order of sortList, which is not sorted here.
        sortState.sortList.forEach { sortBy ->
            val state = when {
                // An entry counts as chosen only when its id equals current, so a current id that
                // matches no entry leaves every row unmarked.
                sortBy.id != sortState.current -> SORT_STATE_NONE
                sortState.isReverse -> SORT_STATE_REVERSE
                else -> SORT_STATE_ORDER
            }
            // The next state is ORDER unless the row is already in order: an unchosen row goes to
            // ORDER, a reversed one to ORDER, and an ordered one to REVERSE.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onSortChange(sortBy, if (state == SORT_STATE_ORDER) SORT_STATE_REVERSE else SORT_STATE_ORDER) }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    sortBy.label,
                    modifier = Modifier.weight(1f),
                    color = if (state == SORT_STATE_NONE) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(8.dp))
                // The down arrow means reversed and the up arrow means in order; unchosen rows get
                // no icon but keep the spacer.
                if (state != SORT_STATE_NONE) {
                    Icon(
                        if (state == SORT_STATE_REVERSE) Icons.Filled.ArrowDownward else Icons.Filled.ArrowUpward,
                        contentDescription = if (state == SORT_STATE_REVERSE) "倒序" else "正序",
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
