/*
 * Draws one row of the diagnostics source list for the lazy-list index it is given, with a
 * checkbox and the source's label and version stacked beside it. Both the row click and the
 * checkbox send the new selection through vm.setSelected, keyed by item.key. The row works out its
 * value by inverting the live vm.state value, while the checkbox's checked mark comes from the
 * state snapshot passed in at construction.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * One selectable source row in the diagnostics config list: a checkbox plus label and version.
 */
class DiagnosticsConfigItemContent(
    private val items: List<LabSourceItem>,
    private val vm: SourceLabViewModel,
    private val state: LabUiState,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list, so items must be the same list its item count was
        // taken from, or this lookup throws.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12))
                .clickable(onClick = { vm.setSelected(item.key, item.key !in vm.state.value.config.selected) })
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onCheckedChange passes the checkbox's requested value straight through rather than
            // reading the state again.
            Checkbox(
                checked = item.key in state.config.selected,
                onCheckedChange = { vm.setSelected(item.key, it) },
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.label,
                    color = V2Tokens.textPrimary,
                    fontSize = 15.sp,
                )
                Text(
                    "版本 ${item.version}",
                    color = V2Tokens.textSecondary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
