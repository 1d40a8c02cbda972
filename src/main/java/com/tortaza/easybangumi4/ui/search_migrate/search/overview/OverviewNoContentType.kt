/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

object OverviewNoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
