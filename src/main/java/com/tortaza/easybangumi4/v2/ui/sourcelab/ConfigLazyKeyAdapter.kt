/*
 * Turns a lazy-list index into a key by calling the supplied key function on items[index].
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

class ConfigLazyKeyAdapter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return key.invoke(items[(index as Number).toInt()])
    }
}
