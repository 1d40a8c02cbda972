/*
 * Owns the list of migration items and a selection of them, kept as CartoonInfoKey values (id plus
 * source), and runs the moves. On creation it takes the first source bundle and starts every
 * item's search with it. migrate runs the chosen items one at a time in viewModelScope, and
 * isMigrating keeps two runs from overlapping. Because the selection holds keys rather than items,
 * taking items out must also drop their keys, as remove does.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A migration task: the favourites [infos] to move to one of the sources [sourceKeys]. Each is
 * searched there ([MigrateItemViewModel]); the user picks the target of each, may take items out, and
 * starts the move of the chosen ones: each favourite moves to its target with its tags and episode
 * record (the position inside the episode starts over). An item whose target the library holds
 * already stops, so nothing is overwritten.
 */
class MigrateViewModel(
    infos: List<CartoonInfo>,
    sourceKeys: List<String>,
) : ViewModel() {

    private val cartoonRepository: CartoonRepository = Inject.get()
    private val sourceStateCase: SourceStateCase = Inject.get()
    /**
     * Null until the first bundle arrives; a move before then gives the new favourite an empty
     * source name.
     */
    private var bundle: SourceBundle? = null

    data class MigrateState(
        val items: List<MigrateItemViewModel>,
        val selection: Set<CartoonInfoKey> = emptySet(),
        val isMigrating: Boolean = false,
    )

    /**
     * Items use this view model's scope, so their searches end when it is cleared.
     */
    val state = mutableStateOf(MigrateState(infos.map { MigrateItemViewModel(it, sourceKeys, viewModelScope) }))

    init {
        viewModelScope.launch {
            // first() takes a single bundle, so later source changes do not re-run the searches.
            val bundle = sourceStateCase.flowBundle().first().also { bundle = it }
            state.value.items.forEach { it.search(bundle) }
        }
    }

    /**
     * Two infos with the same id and source share a key, so they are selected together.
     */
    private fun key(info: CartoonInfo) = CartoonInfoKey(info.id, info.source)

    fun selectAll() {
        state.value = state.value.let { it.copy(selection = it.items.map { item -> key(item.info) }.toSet()) }
    }

    fun reverseSelection() {
        // The selection is inverted against the current items. Example: with items A, B, C and
        // selection {A}, the result is {B, C}. Keys that belong to no current item drop out.
        state.value = state.value.let { s -> s.copy(selection = s.items.map { key(it.info) }.filter { it !in s.selection }.toSet()) }
    }

    fun clearSelection() {
        state.value = state.value.copy(selection = emptySet())
    }

    fun selectedItems(): List<MigrateItemViewModel> = state.value.let { s -> s.items.filter { key(it.info) in s.selection } }

    /** Takes [items] out of the task. */
    fun remove(items: List<MigrateItemViewModel>) {
        // Items are matched as objects, and their keys are removed from the selection too, so
        // selectedItems never returns a removed item.
        state.value = state.value.let { s -> s.copy(items = s.items - items.toSet(), selection = s.selection - items.map { key(it.info) }.toSet()) }
    }

    /** [cover] is the new home of [item]. */
    fun onCoverSelected(item: MigrateItemViewModel, cover: CartoonCover) = item.select(cover)

    /** Moves each of [items] that has a target and has not moved yet, one after another. */
    fun migrate(items: List<MigrateItemViewModel>) {
        // A call while a run is under way is ignored, not queued.
        if (state.value.isMigrating) return
        state.value = state.value.copy(isMigrating = true)
        viewModelScope.launch {
            try {
                // Only items that have a target and are still Waiting are moved, so Done, Stopped
                // and Failed items are skipped when the same list is migrated again. This filter
                // runs once, when the run starts.
                items.filter { it.state.value.selected != null && MigrateItemViewModel.MigrateItemState.readState(it.state.value) }
                    .forEach { it.setStatus(migrateOne(it)) }
            } finally {
                // finally clears the flag also on cancellation or when a move throws, so later
                // calls are not blocked.
                state.value = state.value.copy(isMigrating = false)
            }
        }
    }

    private suspend fun migrateOne(item: MigrateItemViewModel): MigrateItemViewModel.Status {
        item.setStatus(MigrateItemViewModel.Status.Migrating)
        // The target is read again at move time; with none, the item goes back to Waiting.
        val cover = item.state.value.selected ?: return MigrateItemViewModel.Status.Waiting
        // Looked up by the target's id and source; a hit returns Stopped before anything is
        // written.
        if (cartoonRepository.getByCartoonSummary(cover.id, cover.source) != null) return MigrateItemViewModel.Status.Stopped
        // The old favourite must still be in the library, otherwise the move fails.
        val from = cartoonRepository.getByCartoonSummary(item.info.id, item.info.source) ?: return MigrateItemViewModel.Status.Failed
        // The new record takes its name, cover, intro and url from the found cover, and copies
        // only the history fields from the old record; every other field takes CartoonInfo's
        // defaults.
        val draft = CartoonInfo(
            id = cover.id,
            source = cover.source,
            name = cover.title,
            coverUrl = cover.coverUrl.orEmpty(),
            intro = cover.intro.orEmpty(),
            url = cover.url,
            sourceName = bundle?.source(cover.source)?.label.orEmpty(),
            lastHistoryTime = from.lastHistoryTime,
            lastLinesIndex = from.lastLinesIndex,
            lastLineLabel = from.lastLineLabel,
            lastEpisodeOrder = from.lastEpisodeOrder,
            lastEpisodeIndex = from.lastEpisodeIndex,
            lastEpisodeLabel = from.lastEpisodeLabel,
        )
        // A null result from migrateStar counts as a failed move, and the old history is then left
        // in place.
        cartoonRepository.migrateStar(from.id, from.source, draft) ?: return MigrateItemViewModel.Status.Failed
        // The old record's history entry is deleted only when it had one (lastHistoryTime above
        // 0); the same history fields now sit on the new record.
        if (from.lastHistoryTime > 0) cartoonRepository.deleteHistory(listOf(from))
        return MigrateItemViewModel.Status.Done
    }

    companion object {
        @JvmStatic
        fun onInfoChecked(viewModel: MigrateViewModel, info: CartoonInfo): Unit? {
            // Selection is a set, so checking an info that is already checked changes nothing.
            viewModel.state.value = viewModel.state.value.let { it.copy(selection = it.selection + viewModel.key(info)) }
            return Unit
        }

        @JvmStatic
        fun onInfoUnchecked(viewModel: MigrateViewModel, info: CartoonInfo): Unit? {
            // Unchecking a key that is not selected leaves the selection as it is.
            viewModel.state.value = viewModel.state.value.let { it.copy(selection = it.selection - viewModel.key(info)) }
            return Unit
        }
    }
}
