/*
 * Maps a list index to a row key by applying key to items[index], so rows are keyed by their item.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import kotlin.jvm.internal.Lambda

class BlockRuleItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
