/*
 * Adapts a per-result span function into an index-based one for a lazy grid: the span scope is
 * passed through unchanged and the index is resolved against the captured list.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class OverviewCoverGridSpan(
    private val span: (LazyGridItemSpanScope, OverviewResult) -> GridItemSpan,
    private val items: List<OverviewResult>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
    ): GridItemSpan {
        // An index outside the list throws IndexOutOfBoundsException rather than returning a
        // default span.
        return this.span(p1, items[p2])
    }
}
