/*
 * Gives the key for an index by passing items[index] to key; an index outside items throws.
 */
package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

    fun invoke(it: Int): Any? = key.invoke(items[it])
}
