/*
 * Key function that returns null for every item, whatever it is given.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import kotlin.jvm.internal.Lambda

object BlockRuleItemsNoKey : Lambda<Void?>(1), (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
