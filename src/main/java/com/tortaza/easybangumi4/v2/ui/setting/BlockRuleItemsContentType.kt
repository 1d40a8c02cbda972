/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, by passing
 * items[index] to it.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import kotlin.jvm.internal.Lambda

class BlockRuleItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
