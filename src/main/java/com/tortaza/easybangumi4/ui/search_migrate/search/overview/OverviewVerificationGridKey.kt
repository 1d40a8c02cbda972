/*
 * Turns a per-item key function for verification items into an index-based one that reads from a
 * fixed list.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

class OverviewVerificationGridKey(
    private val key: (OverviewVerificationItem) -> Any,
    private val items: List<OverviewVerificationItem>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
