/*
 * Renders one lazy-list row as a repository source card. invoke takes the entry at index in items,
 * reads the ui state for that entry's installed source and for whether an install of its key is
 * running, and passes these with a remembered install callback to RepositorySourceCardV2. Change
 * flags for scope and index decide whether the row is skipped.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceUiState
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel
import kotlin.jvm.functions.Function4

internal class RepositorySourcesV2ItemContent(
    private val items: List<RepositoryEntry>,
    private val viewModel: RepositorySourceViewModel,
    private val stateDelegate: State<RepositorySourceUiState>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, the composer is asked instead: 4 if scope
        // changed, 2 if not.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Same check for index, adding 32 when it changed and 16 when it did not.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear: changed 128 with unchanged scope
        // and index gives dirty 146, so a skipping composer leaves the row as it was.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws here.
            val repositoryEntry = items[index]
            composer.startReplaceableGroup(-718_852_807)
            val installedSource = sourcesState(stateDelegate).installedSources[repositoryEntry.key]
            val installState = sourcesState(stateDelegate).installState
            val installingState: RepositorySourceViewModel.InstallState.Installing? =
                if (installState is RepositorySourceViewModel.InstallState.Installing) {
                    installState
                } else {
                    null
                }
            // Only the row whose key matches the Installing state's key is marked installing; for
            // any other install state the left side is null.
            val installing = installingState?.key == repositoryEntry.key
            composer.startReplaceableGroup(-1_824_288_459)
            val invalid = composer.changedInstance(viewModel) or composer.changedInstance(repositoryEntry)
            var onInstall = composer.rememberedValue()
            // The lambda is rebuilt on first composition or when viewModel or the entry instance
            // changes, so other recompositions reuse the stored one.
            if (invalid || onInstall === Composer.Empty) {
                onInstall = { viewModel.installSource(repositoryEntry) }
                composer.updateRememberedValue(onInstall)
            }
            @Suppress("UNCHECKED_CAST")
            val onInstallAction = onInstall as () -> Unit
            composer.endReplaceableGroup()
            RepositorySourceCardV2(
                repositoryEntry,
                installedSource,
                installing,
                onInstallAction,
                composer,
                0,
            )
            // Closes the outer group opened before the state reads; the inner group was closed
            // after the callback.
            composer.endReplaceableGroup()
        }
    }
}
