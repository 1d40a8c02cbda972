/*
 * Adapts a per-item contentType function to an index-based form by looking up the item at the
 * index and passing it through.
 */
package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda

class SourceSelectionItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
): Lambda<Any?>(1), (Int) -> Any? {
    /**
     * An index outside items throws from the list lookup.
     */
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
