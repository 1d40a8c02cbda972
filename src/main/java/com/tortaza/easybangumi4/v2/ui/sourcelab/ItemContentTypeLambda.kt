/*
 * Turns a content-type function that takes an item into one that takes an index, by applying it to
 * items[index].
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import kotlin.jvm.internal.Lambda

class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
