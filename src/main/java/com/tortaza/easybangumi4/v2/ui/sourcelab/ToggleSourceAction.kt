/*
 * No-argument handler that calls vm.toggleSource with the source's key each time it is invoked.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel

internal class ToggleSourceAction(
    private val vm: SourceLabViewModel,
    private val source: LabSourceItem,
) : () -> Unit {
    override operator fun invoke() {
        vm.toggleSource(source.key)
    }
}
