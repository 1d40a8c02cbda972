/*
 * Adapts a per-result content-type function into a lookup by grid index over a fixed list of
 * overview results.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

class OverviewCoverGridContentType(
    private val contentType: (OverviewResult) -> Any?,
    private val items: List<OverviewResult>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
