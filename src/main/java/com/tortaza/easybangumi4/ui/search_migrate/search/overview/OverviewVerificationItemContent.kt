/*
 * Renders one verification cell of the overview grid by index. After the same skip check as the
 * cover cells, it looks up the item and hands OverviewVerificationCard a remembered click handler.
 * The click selects the item's sources on GatherSearchViewModel and then sets tabLocation to -1.
 * The handler is rebuilt only when the view model or the item changes.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel

class OverviewVerificationItemContent(
    private val items: List<OverviewVerificationItem>,
    private val overviewVm: GatherSearchViewModel,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if (composer.changed(lazyItem)) 0x4 else 0x2
        }
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Nothing changed for this cell: skip recomposition
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The grid index must lie within items; an out-of-range index throws.
        val item = items[index]
        composer.startReplaceGroup(-1051608768)
        composer.startReplaceGroup(-1557940746)
        val clickInvalid = composer.changedInstance(overviewVm) or composer.changedInstance(item)
        // Reuse the remembered handler unless its captures changed
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = {
                overviewVm.selectSources(item.sources)
                overviewVm.tabLocation = -1
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        OverviewVerificationCard(
            item = item,
            onClick = onClick as () -> Unit,
            composer = composer,
            changed = 0,
        )
        // Closes the outer group opened before the inner one; begin and end calls must stay paired
        // or the composer's group structure breaks.
        composer.endReplaceGroup()
    }
}
