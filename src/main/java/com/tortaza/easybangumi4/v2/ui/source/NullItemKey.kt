/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda

object NullItemKey : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
