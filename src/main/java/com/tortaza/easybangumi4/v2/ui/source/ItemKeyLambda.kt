package com.tortaza.easybangumi4.v2.ui.source

import kotlin.jvm.internal.Lambda
import yb.l_2

class ItemKeyLambda(
    private val key: l_2,
    private val items: List<*>,
) : Lambda<Any?>(1), l_2 {
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

    /**
     * Maps an index to the key of items[it]. An out-of-range index throws.
     */
    fun invoke(it: Int): Any? = key.invoke(items[it])
}
