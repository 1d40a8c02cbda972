/*
 * Draws the body of the episode sort sheet: a bold title above a SortColumn that shows sortState.
 * Each pick the user makes there is turned into an item id and a reversed flag for onSortChange.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.common.proc.SortColumn
import com.tortaza.easybangumi4.ui.common.proc.SortState

@Composable
internal fun ColumnScope.EpisodeSortSheetContent(
    selectedSortLabel: String,
    sortState: SortState<Episode>,
    onSortChange: (String, Boolean) -> Unit,
) {
    // The test tag lets UI tests find this sheet. Its semantics come from a MixedFunction1Switch
    // built from the selected label, the value 1 and sortState.
    Column(
        Modifier
            .padding(bottom = 24.dp)
            .testTag("playback_sort_sheet")
            .semantics(properties = MixedFunction1Switch(selectedSortLabel, 1, sortState)::invoke)
    ) {
        Text(
            text = "选集排序",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        SortColumn(
            sortState = sortState,
            onSortChange = { item, state ->
                // a state of 1 means the order is reversed
                onSortChange(item.id, state == 1)
            },
        )
    }
}
