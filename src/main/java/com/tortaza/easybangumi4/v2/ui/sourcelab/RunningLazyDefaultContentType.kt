/*
 * Content-type function that returns null for any value, so all items share one type.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

object RunningLazyDefaultContentType : (Any?) -> Any? {
    override fun invoke(value: Any?): Nothing? = null
}
