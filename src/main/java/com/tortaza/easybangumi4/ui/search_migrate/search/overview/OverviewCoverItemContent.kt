/*
 * Renders one cover cell of the overview grid for a given index: it decides whether the cell can
 * be skipped, looks up the result, marks it starred when its cover identity is in the starred set,
 * and passes two remembered callbacks to OverviewCoverCard. The click callback opens the detail
 * screen, and the long-press callback forwards the cover to the star view model. Each callback
 * lives in its own replace group so the composer keeps it across recompositions and rebuilds it
 * only when one of its captured objects changes.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.x
import l0.a_2

import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel

class OverviewCoverItemContent(
    private val items: List<OverviewResult>,
    private val starred: Set<Any?>,
    private val v2Presentation: Boolean,
    private val nav: x,
    private val starVm: CoverStarViewModel,
    private val haptic: a_2,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits the caller already set win; only when they are absent does the composer compare the
        // scope (0x4 changed, 0x2 unchanged), and the index is handled the same way below with
        // 0x20 and 0x10.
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
        val result = items[index]
        composer.startReplaceGroup(-1050649566)
        // The starred check uses the identity derived from the cover, so starred must hold those
        // identities, not the result objects.
        val key = toIdentify(result.cover)
        val isStarred = key in starred
        composer.startReplaceGroup(-1557904854)
        val clickInvalid = composer.changedInstance(nav) or composer.changedInstance(result)
        // Reuse the remembered handler unless its captures changed
        var onClick = composer.rememberedValue()
        // An Exists result navigates with its stored bangumi, a NotExists result gets a detail
        // shell built from the result's bangumi and the status source, and Loading does nothing;
        // launchSingleTop keeps a second copy of the destination from stacking on top of itself.
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = {
                when (val st = result.status) {
                    is OverviewResult.Status.Exists ->
                        nav.navigate(MainEasyNav.Detail(st.bangumi)) {
                            this.launchSingleTop = true
                        }
                    is OverviewResult.Status.NotExists ->
                        nav.navigate(
                            MainEasyNav.Detail(
                                BangumiCompatTransform.buildDetailShell(result.bangumi, st.source),
                            ),
                        ) {
                            this.launchSingleTop = true
                        }
                    OverviewResult.Status.Loading -> Unit
                }
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1557901942)
        // The long-press handler is rebuilt when starVm, result or haptic changes, because all
        // three are captured by it.
        val longPressInvalid = composer.changedInstance(starVm) or
            composer.changedInstance(result) or
            composer.changedInstance(haptic)
        var onCollectLongPress = composer.rememberedValue()
        if (longPressInvalid || onCollectLongPress === Composer.Empty) {
            onCollectLongPress = {
                starVm.onCollectLongClick(result.cover, haptic, now = true)
            }
            composer.updateRememberedValue(onCollectLongPress)
        }
        composer.endReplaceGroup()
        // Passing changed as 0 gives the card no precomputed change bits, so it compares its own
        // arguments.
        OverviewCoverCard(
            item = result,
            isStarred = isStarred,
            isV2Ui = v2Presentation,
            onClick = onClick as () -> Unit,
            onCollectLongPress = onCollectLongPress as () -> Unit,
            composer = composer,
            changed = 0,
        )
        // Closes the outer group opened before the lookups; begin and end calls must stay paired
        // or the composer's group structure breaks.
        composer.endReplaceGroup()
    }
}
