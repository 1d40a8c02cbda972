/*
 * Turns an index into a list key by applying key to the item at that index.
 */
package com.tortaza.easybangumi4.v2.ui.history

import kotlin.jvm.internal.Lambda

class HistoryListItemsKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
