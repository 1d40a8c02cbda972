package com.tortaza.easybangumi4.v2.ui.history

import kotlin.jvm.internal.Lambda

/**
 * Adapts an item-based contentType function to an index-based one by looking the item up in items.
 */
class HistoryListItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
