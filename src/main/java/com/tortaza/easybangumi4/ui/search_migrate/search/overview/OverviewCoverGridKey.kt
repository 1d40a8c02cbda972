/*
 * Turns a per-result key function into an index-based one that reads the result from a fixed list.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

class OverviewCoverGridKey(
    private val key: (OverviewResult) -> Any,
    private val items: List<OverviewResult>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
