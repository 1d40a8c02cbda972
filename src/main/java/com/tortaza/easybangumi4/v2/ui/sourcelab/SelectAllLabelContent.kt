/*
 * Shows "取消全选" only when the selected count equals the available count and at least one source is
 * available; with none available it shows "全选".
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.tortaza.easybangumi4.sourcelab.LabUiState

internal class SelectAllLabelContent(private val state: LabUiState) {
    @Composable
    operator fun invoke(row: RowScope) {
        Text(
            text = if (state.config.selected.size == state.available.size && state.available.isNotEmpty()) "取消全选" else "全选",
        )
    }
}
