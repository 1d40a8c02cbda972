/*
 * Row click callback that asks the view model to toggle this item's key.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

class ConfigSourceToggleClick(
    private val vm: SourceLabViewModel,
    private val item: LabSourceItem,
) : () -> Unit {
    override fun invoke() {
        vm.toggleSource(item.key)
    }
}
