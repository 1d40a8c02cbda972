/*
 * Turns a per-item content-type function into one indexed by list position, applying it to
 * items[index].
 */
package com.tortaza.easybangumi4.v2.ui.source

class RepositorySourcesItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
