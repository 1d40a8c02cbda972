/*
 * Returns null as the key for every item, whatever it is.
 */
package com.tortaza.easybangumi4.v2.ui.history

import kotlin.jvm.internal.Lambda

object HistoryListItemsDefaultKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override operator fun invoke(item: Any?): Nothing? = null
}
