/*
 * Returns null for every item, so all items share one null content type.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import kotlin.jvm.internal.Lambda

object NullContentTypeLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
