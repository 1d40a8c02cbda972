/*
 * Renders the editable part of the ad rules editor: a hint text and a single-line outlined text
 * field, stacked in a column 8dp apart. The field reads and writes the shared draft state, which
 * the save button later commits.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

internal class ExoAdRulesUrlField(
    private val draft: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        ) {
            androidx.compose.material3.Text(
                text = "使用 HTTPS rules-v1 JSON；留空会停用自动跳过，仅保留播放。",
            )
            androidx.compose.material3.OutlinedTextField(
                value = draft.value,
                onValueChange = {
                    draft.value = it
                },
                label = { androidx.compose.material3.Text("官方默认地址") },
                singleLine = true,
            )
        }
    }
}
