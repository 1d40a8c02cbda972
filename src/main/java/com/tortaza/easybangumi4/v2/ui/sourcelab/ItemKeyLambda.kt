/*
 * Turns a key function that takes an item into one that takes an index, returning
 * key(items[index]).
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(private val key: (Any) -> Any, private val items: List<Any>) : Lambda<Any>(1), (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
