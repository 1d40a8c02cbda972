/*
 * Turns a per-item key function into one indexed by list position, applying it to items[index].
 */
package com.tortaza.easybangumi4.v2.ui.source

class RepositorySourcesItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
