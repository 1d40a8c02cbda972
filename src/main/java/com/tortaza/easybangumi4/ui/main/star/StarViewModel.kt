/*
 * Keeps the state of the favourites tab. The repository's favourites, the tags, one Ui value of
 * user choices and an updating flag are combined into one State. That State is rebuilt whenever
 * any of them changes: the favourites are searched, filtered and sorted once, then split into
 * tabs. The selection is kept as id and source keys, so it survives fresh objects from the
 * repository. The actions on it read the selected titles from the latest State and clear the
 * selection before writing through the controllers.
 */
package com.tortaza.easybangumi4.ui.main.star

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.cartoon.CartoonUpdateController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonInfoSortFilterConst
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.ui.common.proc.FilterState
import com.tortaza.easybangumi4.ui.common.proc.FilterWith
import com.tortaza.easybangumi4.ui.common.proc.SortBy
import com.tortaza.easybangumi4.ui.common.proc.SortState
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The favourites tab: the favourites by tag tab, searched, filtered and sorted; the selection made by
 * a long press and what can be done to it (change tag, delete, pin, update, migrate); the update
 * check; the migration task the selection was sent to.
 */
class StarViewModel : ViewModel() {

    private val cartoonRepository: CartoonRepository = Inject.get()
    private val cartoonStarController: CartoonStarController = Inject.get()
    /**
     * Resolved on first use, by an update or a migration.
     */
    private val cartoonUpdateController: CartoonUpdateController by lazy { Inject.get() }
    private val sourceStateCase: SourceStateCase by lazy { Inject.get() }

    /** The dialog shown over the list. */
    sealed class DialogState {
        /** Choose the tags of [infos]; [tags] are all the tags. */
        data class ChangeTag(val infos: List<CartoonInfo>, val tags: List<CartoonTag>) : DialogState()

        /** Confirm to delete [infos] from the favourites. */
        data class Delete(val infos: List<CartoonInfo>) : DialogState()

        /** Choose the sources to search [infos] in for the migration. */
        data class MigrateSource(val infos: List<CartoonInfo>, val sources: List<Source>) : DialogState()
    }

    /** The favourites [infos] to move to one of the sources [sourceKeys]. */
    data class MigrateTask(val infos: List<CartoonInfo>, val sourceKeys: List<String>)

    data class State(
        val isLoading: Boolean = true,
        /** All, no tag, then each tag; [data] holds the favourites of each, as shown. */
        val tabs: List<CartoonTag> = emptyList(),
        val data: List<List<CartoonInfo>> = emptyList(),
        val currentTab: Int = 0,
        val tags: List<CartoonTag> = emptyList(),
        /** The search text; null when the search is closed. */
        val searchQuery: String? = null,
        val sortState: SortState<CartoonInfo> = CartoonInfoSortFilterConst.defaultSortState(),
        val filterState: FilterState<CartoonInfo> = CartoonInfoSortFilterConst.defaultFilterState(),
        val selection: Set<CartoonInfoKey> = emptySet(),
        val selectedInfos: List<CartoonInfo> = emptyList(),
        val dialog: DialogState? = null,
        val isUpdating: Boolean = false,
        val migrate: MigrateTask? = null,
    ) {
        val isSelecting: Boolean get() = selection.isNotEmpty()
        val currentList: List<CartoonInfo> get() = data.getOrNull(currentTab).orEmpty()
    }

    /**
     * What the user has chosen, apart from the repository data; every action changes only this,
     * and the combined State follows.
     */
    private data class Ui(
        val currentTab: Int = 0,
        val searchQuery: String? = null,
        val sortState: SortState<CartoonInfo> = CartoonInfoSortFilterConst.defaultSortState(),
        val filterState: FilterState<CartoonInfo> = CartoonInfoSortFilterConst.defaultFilterState(),
        val selection: Set<CartoonInfoKey> = emptySet(),
        val dialog: DialogState? = null,
        val migrate: MigrateTask? = null,
    )

    private val ui = MutableStateFlow(Ui())
    /**
     * Set during an update, so the whole State reports it.
     */
    private val updating = MutableStateFlow(false)

    /**
     * Eagerly starts at once, so stateFlow.value is current when the actions read it.
     */
    val stateFlow: StateFlow<State> = combine(
        cartoonRepository.flowAllStar(),
        cartoonStarController.flowTags(),
        ui,
        updating,
    ) { stars, tags, ui, updating ->
        val tabs = cartoonStarController.tabsOf(tags, ALL_LABEL, APP.instance.getString(R.string.no_tag))
        /**
         * Search, filter and sort are applied once to all favourites; every tab then takes its
         * part of the result.
         */
        val shown = cartoonStarController.proc(stars, ui.searchQuery.orEmpty(), ui.sortState, ui.filterState)
        /**
         * Keys whose title has left the favourites drop out of the State's selection, though ui
         * still holds them.
         */
        val selected = stars.filter { key(it) in ui.selection }
        State(
            isLoading = false,
            tabs = tabs,
            data = tabs.map { cartoonStarController.itemsOf(it, shown) },
            currentTab = ui.currentTab.coerceIn(0, tabs.size - 1),
            tags = tags,
            searchQuery = ui.searchQuery,
            sortState = ui.sortState,
            filterState = ui.filterState,
            selection = selected.map(::key).toSet(),
            selectedInfos = selected,
            dialog = ui.dialog,
            isUpdating = updating,
            migrate = ui.migrate,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    private fun key(info: CartoonInfo) = CartoonInfoKey(info.id, info.source)

    /**
     * The raw index is stored; the combine clamps it.
     */
    fun onTabChange(index: Int) = ui.update { it.copy(currentTab = index) }

    /**
     * A search that is already open keeps its text.
     */
    fun onSearchStart() = ui.update { it.copy(searchQuery = it.searchQuery ?: "") }

    fun onSearchQueryChange(query: String) = ui.update { it.copy(searchQuery = query) }

    fun onSearchExit() = ui.update { it.copy(searchQuery = null) }

    /** The chosen ordering again reverses it; another one is taken in its normal direction. */
    fun onSortClick(sortBy: SortBy<CartoonInfo>, index: Int) = ui.update {
        val sort = it.sortState
        // Only the stored state decides: with current "a" in order, tapping "a" reverses it, and
        // tapping "b" chooses "b" in order.
        it.copy(sortState = if (sort.current == sortBy.id) sort.copy(isReverse = !sort.isReverse) else sort.copy(current = sortBy.id, isReverse = false))
    }

    fun onFilterClick(filterWith: FilterWith<CartoonInfo>, index: Int) = ui.update {
        val selected = it.filterState.selected
        // The filter's id is added to the chosen set or taken out of it.
        it.copy(filterState = it.filterState.copy(selected = if (filterWith.id in selected) selected - filterWith.id else selected + filterWith.id))
    }

    // Selection

    fun onSelectionLongPress(info: CartoonInfo) = ui.update { it.copy(selection = it.selection + key(info)) }

    /** A tap while selecting adds or takes out [info]. */
    fun onSelectionChange(info: CartoonInfo) = ui.update {
        val key = key(info)
        it.copy(selection = if (key in it.selection) it.selection - key else it.selection + key)
    }

    fun onSelectAll() {
        val list = stateFlow.value.currentList
        // The current tab's titles are added, and titles selected in other tabs stay selected.
        ui.update { it.copy(selection = it.selection + list.map(::key)) }
    }

    fun onSelectInvert() {
        val list = stateFlow.value.currentList.map(::key).toSet()
        // The inversion is a symmetric difference within the current tab: with {A, X} selected and
        // tab {A, B}, the result is {X, B}.
        ui.update { it.copy(selection = (it.selection - list) + (list - it.selection)) }
    }

    fun onSelectionExit() = ui.update { it.copy(selection = emptySet()) }

    /**
     * These are only the selected titles still in the favourites, as the last combine found them.
     */
    private fun selected(): List<CartoonInfo> = stateFlow.value.selectedInfos

    fun dialogChangeTag() {
        val infos = selected()
        // With nothing selected, no dialog opens.
        if (infos.isEmpty()) return
        // The dialog keeps the tag list as it is when it opens.
        ui.update { it.copy(dialog = DialogState.ChangeTag(infos, stateFlow.value.tags)) }
    }

    /** Gives the selected titles of [dialog] the tags [tags] and leaves the selection. */
    fun changeTagSelection(dialog: DialogState.ChangeTag, tags: List<CartoonTag>) {
        // The dialog and the selection are cleared at once; the write runs afterwards.
        ui.update { it.copy(dialog = null, selection = emptySet()) }
        val keptLabel = StarSelectionHandler(0)
        // Each chosen tag's label goes through keptLabel before changeTags writes it to the
        // titles.
        viewModelScope.launch { cartoonStarController.changeTags(dialog.infos, tags.map { keptLabel(it.label) as String }) }
    }

    fun dialogDeleteSelection() {
        val infos = selected()
        if (infos.isEmpty()) return
        ui.update { it.copy(dialog = DialogState.Delete(infos)) }
    }

    fun deleteSelection(dialog: DialogState.Delete) {
        // The dialog's own list is deleted, not the selection as it stands now.
        ui.update { it.copy(dialog = null, selection = emptySet()) }
        viewModelScope.launch { cartoonStarController.delete(dialog.infos) }
    }

    fun onUpSelection() {
        // The titles are read before the selection is cleared, since selected reads the selection.
        val infos = selected()
        ui.update { it.copy(selection = emptySet()) }
        viewModelScope.launch { cartoonStarController.up(infos) }
    }

    /** Checks the titles of the current tab that are still updating for new episodes. */
    fun onUpdate() = update(stateFlow.value.currentList, false)

    fun onUpdateSelection() {
        val infos = selected()
        ui.update { it.copy(selection = emptySet()) }
        // The selection is updated with strict set, unlike the tab update.
        update(infos, true)
    }

    private fun update(infos: List<CartoonInfo>, strict: Boolean) {
        // Nothing to update means no job and no flag change.
        if (infos.isEmpty()) return
        viewModelScope.launch {
            updating.value = true
            val result = try {
                cartoonUpdateController.update(infos, strict)
            } finally {
                // finally resets the flag even when the update throws or is cancelled.
                updating.value = false
            }
            when {
                // A null result shows the wait message, and a snackbar appears only when nothing
                // was updated: the error text if some failed, otherwise the empty-update text.
                result == null -> APP.instance.getString(R.string.doing_update_wait).moeSnackBar()
                result.updated.isEmpty() && result.failed.isNotEmpty() -> APP.instance.getString(R.string.update_error).moeSnackBar()
                result.updated.isEmpty() -> APP.instance.getString(R.string.empty_update).moeSnackBar()
            }
        }
    }

    /** Asks for the sources (those that can search) to migrate the selection to. */
    fun dialogMigrateSelect() {
        val infos = selected()
        if (infos.isEmpty()) return
        viewModelScope.launch {
            // The searchable sources are read once from the current bundle; the open dialog does
            // not follow later changes.
            val sources = sourceStateCase.flowBundle().first().searches().map { it.source }
            ui.update { it.copy(dialog = DialogState.MigrateSource(infos, sources)) }
        }
    }

    /** Starts the migration of the selected titles of [dialog] to [sources]. */
    fun onMigrateConfirm(dialog: DialogState.MigrateSource, sources: List<Source>) {
        // Confirming with no source only closes the dialog and keeps the selection.
        if (sources.isEmpty()) {
            dialogDismiss()
            return
        }
        // The task holds the dialog's titles and the source keys and stays until onMigrateExit.
        ui.update { it.copy(dialog = null, selection = emptySet(), migrate = MigrateTask(dialog.infos, sources.map { s -> s.key })) }
    }

    fun onMigrateExit() = ui.update { it.copy(migrate = null) }

    fun dialogDismiss() = ui.update { it.copy(dialog = null) }

    companion object {
        /**
         * The label of the all tab, passed to tabsOf.
         */
        const val ALL_LABEL = "全部"

        /** A tag label as a favourite keeps it: trimmed, as [CartoonInfo.tagList] reads it back. */
        @JvmStatic
        fun applyLabel(label: String): String = label.trim()
    }
}
