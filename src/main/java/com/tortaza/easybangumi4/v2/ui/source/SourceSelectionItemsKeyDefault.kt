/*
 * Default key function that ignores its argument and returns null for every item.
 */
package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda

object SourceSelectionItemsKeyDefault : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
