/*
 * Renders the tab for one search source at the given index. It reads the source from the list,
 * finds its load snapshot by key, marks the tab selected when the source key equals
 * selectedSourceKey, and passes a remembered click handler that reports that key to
 * onSourceSelected. The tab shows loading when there is no matching snapshot or isFirstPageLoading
 * reports true for it.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent

internal class OverviewSourceTabItem(
    private val sources: List<SearchComponent>,
    private val loadSnapshots: List<OverviewSourceLoadSnapshot>,
    private val selectedSourceKey: String?,
    private val onSourceSelected: (String?) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Only the index is compared by the composer; the scope parameter is never checked here.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Example: index unchanged 0x10 plus caller bit 0x80 masks with 0x91 to 0x90, so the tab
        // is skipped while the composer is skipping.
        if ((dirty and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val source = sources[index].source
        // Only the first snapshot with a matching key is used; later duplicates are ignored.
        val snapshot = loadSnapshots.firstOrNull {
            it.sourceKey == source.key
        }
        val title = source.label
        val selected = selectedSourceKey == source.key
        // A source without a snapshot is treated as loading
        val loading = snapshot?.let(::isFirstPageLoading) ?: true
        composer.startReplaceGroup(2010479786)
        // The handler captures both the callback and the source, so a change in either rebuilds
        // it.
        val clickInvalid = composer.changed(onSourceSelected) or composer.changedInstance(source)
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = { onSourceSelected(source.key) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        OverviewSourceTab(
            title = title,
            selected = selected,
            loading = loading,
            onClick = onClick as () -> Unit,
            composer = composer,
            changed = 0,
        )
    }
}
