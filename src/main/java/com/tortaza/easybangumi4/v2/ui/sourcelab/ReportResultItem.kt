/*
 * Lazy-list item content that looks up the result at the given index and draws it with ResultRow;
 * the index must be in range.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.sourcelab.LabSourceResult

/**
 * 结果行 item。
 *
 * 复用 SourceLabScreen 里的 [ResultRow] 实现（同包）。
 */
class ReportResultItem(
    private val items: List<LabSourceResult>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val it = items[index]
        ResultRow(it)
    }
}
