/*
 * Adapts a per-item span function for verification items into an index-based one, passing the span
 * scope through unchanged.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class OverviewVerificationGridSpan(
    private val span: (LazyGridItemSpanScope, OverviewVerificationItem) -> GridItemSpan,
    private val items: List<OverviewVerificationItem>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
    ): GridItemSpan {
        // An index outside the list throws rather than falling back to a default span.
        return this.span(p1, items[p2])
    }
}
