/*
 * Checkbox callback that ignores the boolean it receives and asks the view model to toggle this
 * item's key.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

class ConfigSourceCheckedChange(
    private val vm: SourceLabViewModel,
    private val item: LabSourceItem,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        vm.toggleSource(item.key)
    }
}
