/*
 * Switch callback that ignores the checked value and toggles the source by key, so the result
 * follows the view model's state.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

internal class ToggleSourceSwitchAction(
    private val vm: SourceLabViewModel,
    private val source: LabSourceItem,
) : (Boolean) -> Unit {
    override operator fun invoke(checked: Boolean) {
        vm.toggleSource(source.key)
    }
}
