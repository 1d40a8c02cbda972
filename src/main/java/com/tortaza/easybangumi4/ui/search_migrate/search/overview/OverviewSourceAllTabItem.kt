/*
 * Renders the leading all-sources tab in the source tab row. It is selected when no source key is
 * chosen, and its click clears the selection by passing null to onSourceSelected. It shows loading
 * only when at least one source exists and either no snapshot has arrived yet or any snapshot is
 * still loading its first page. With an empty source list it never shows loading, even if
 * snapshots remain.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.util.composerString

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent

internal class OverviewSourceAllTabItem(
    private val selectedSourceKey: String?,
    private val sources: List<SearchComponent>,
    private val loadSnapshots: List<OverviewSourceLoadSnapshot>,
    private val onSourceSelected: (String?) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Example: changed of 0x10 masks with 0x11 to 0x10, so the tab is skipped while the
        // composer is skipping; 0x11 or 0 does not match and the tab is drawn.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val title = composerString(composer, R.string.all_word)
        // A null key is the all-sources state, so this tab and a specific source tab are never
        // selected at the same time.
        val selected = selectedSourceKey == null
        // Without any snapshot yet every source counts as still loading
        val loading = sources.isNotEmpty() &&
            (loadSnapshots.isEmpty() ||
                loadSnapshots.any { snapshot ->
                    isFirstPageLoading(snapshot)
                })
        composer.startReplaceGroup(2010464324)
        // Only the callback is captured, so only a change in it rebuilds the handler.
        val clickInvalid = composer.changed(onSourceSelected)
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = { onSourceSelected(null) }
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
