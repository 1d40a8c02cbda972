/*
 * Lazy-list item content that draws the progress result at the given index with
 * DiagnosticResultCard; the index must fall within items.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.sourcelab.LabSourceResult

class ProgressItemContent(
    private val items: List<LabSourceResult>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        DiagnosticResultCard(items[index])
    }
}
