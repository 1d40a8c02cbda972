/*
 * Turns a per-item key function into an index-based one by reading items[p1] and returning key for
 * that element.
 */
package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda

class SourceSelectionItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
): Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}
