/*
 * Adapts a per-item content-type function for verification items into a lookup by grid index over
 * a fixed list.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

class OverviewVerificationGridContentType(
    private val contentType: (OverviewVerificationItem) -> Any?,
    private val items: List<OverviewVerificationItem>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
