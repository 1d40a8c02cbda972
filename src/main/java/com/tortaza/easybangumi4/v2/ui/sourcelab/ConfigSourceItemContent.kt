/*
 * Draws one row of the source list: a checkbox beside two lines of text for the source at the
 * given index. Clicking the row and ticking the checkbox both call the view model's toggle for the
 * item's key. Whether the box shows as checked comes only from the selected key set passed in, so
 * the row changes once a new set is supplied.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

class ConfigSourceItemContent(
    private val items: List<LabSourceItem>,
    private val vm: SourceLabViewModel,
    private val selected: Set<String>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or the list lookup throws.
        val item = items[index]
        // Remembered per view model and item, so recomposition reuses one callback instead of
        // building a new one each pass.
        val registry = remember(vm, item) { ConfigSourceToggleClick(vm, item) }
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = registry).padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox does not flip itself; it shows whatever the selected set holds for this
            // key.
            val checked = selected.contains(item.key)
            val registry_1 = remember(vm, item) { ConfigSourceCheckedChange(vm, item) }
            Checkbox(
                checked = checked,
                onCheckedChange = registry_1,
            )
            // Weight lets the text column take the width left after the checkbox.
            Column(
                modifier = Modifier.weight(1.0f),
            ) {
                Text(
                    text = item.label,
                    color = V2Tokens.textPrimary,
                    fontSize = 15.sp,
                )
                // For key "a", version "1.2" and versionCode 5 this shows "a · v1.2(5)".
                Text(
                    text = "${item.key} \u00b7 v${item.version}(${item.versionCode})",
                    color = V2Tokens.textSecondary,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
