/*
 * Keeps the state of the watch history page. Two collectors started in init follow the
 * repository's history and the private-mode preference. The user's actions change the search, the
 * selection and the dialog through atomic updates of one HistoryState. Deletes and clears update
 * the state at once and then write to the repository, whose flow brings back the new list.
 */
package com.tortaza.easybangumi4.ui.main.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The watch history page: the history from [CartoonRepository] (newest first), its search, the
 * selection and the confirm dialogs, and whether private mode is on.
 */
class HistoryViewModel : ViewModel() {

    /**
     * Both are resolved on first use, when init starts collecting.
     */
    private val cartoonRepository: CartoonRepository by Inject.injectLazy()
    private val settingPreferences: SettingPreferences by Inject.injectLazy()

    sealed class Dialog {
        /** Asks to delete [list] from the history. */
        data class Delete(val list: List<CartoonInfo>) : Dialog()

        /** Asks to clear the whole history. */
        data object Clear : Dialog()
    }

    /**
     * showHistories is computed once, when a state is built, so each copy with a new key or list
     * filters again.
     */
    data class HistoryState(
        val isLoading: Boolean = true,
        val histories: List<CartoonInfo> = emptyList(),
        val isSearchMode: Boolean = false,
        /** The text of the search field. */
        val searchText: String = "",
        /** The search applied: the entries whose name holds it are shown. */
        val searchKey: String = "",
        val selection: Set<CartoonInfo> = emptySet(),
        val dialog: Dialog? = null,
        val isInPrivate: Boolean = false,
    ) {
        /** The entries shown: the history, or those of it that match [searchKey]. */
        val showHistories: List<CartoonInfo> =
            if (searchKey.isEmpty()) histories else histories.filter { it.name.contains(searchKey, true) }
    }

    private val _state = MutableStateFlow(HistoryState())
    val state: StateFlow<HistoryState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            cartoonRepository.flowAllHistory().collect { list ->
                _state.update { state ->
                    // The selection follows the rows it names; rows that left the history leave it.
                    val selection = list.filter { info ->
                        state.selection.any { it.id == info.id && it.source == info.source }
                    }.toSet()
                    // Loading ends with the first list the repository emits, even an empty one.
                    state.copy(isLoading = false, histories = list, selection = selection)
                }
            }
        }
        viewModelScope.launch {
            settingPreferences.inPrivate.flow().collect { inPrivate ->
                _state.update { it.copy(isInPrivate = inPrivate) }
            }
        }
    }

    fun enterSearch() {
        _state.update { it.copy(isSearchMode = true) }
    }

    fun exitSearch() {
        _state.update { it.copy(isSearchMode = false, searchText = "", searchKey = "") }
    }

    /** A cleared field shows the whole history again. */
    fun onSearchTextChange(text: String) {
        // Typing changes only the field; the shown list changes when search applies the key or
        // when the field is emptied.
        _state.update { if (text.isEmpty()) it.copy(searchText = text, searchKey = "") else it.copy(searchText = text) }
    }

    fun search(key: String) {
        // The field keeps the raw text while the key is trimmed, so " abc " searches "abc" and a
        // blank text shows everything.
        _state.update { it.copy(searchText = key, searchKey = key.trim()) }
    }

    fun onSelectionLongPress(cartoonInfo: CartoonInfo) {
        // A long press only adds, so pressing an already selected entry keeps it selected.
        _state.update { it.copy(selection = it.selection + cartoonInfo) }
    }

    fun onSelectionChange(cartoonInfo: CartoonInfo) {
        _state.update {
            it.copy(selection = if (cartoonInfo in it.selection) it.selection - cartoonInfo else it.selection + cartoonInfo)
        }
    }

    fun onSelectAll() {
        // Only the shown entries are selected: under a search, the matches replace the whole
        // selection.
        _state.update { it.copy(selection = it.showHistories.toSet()) }
    }

    fun onSelectInvert() {
        // The inversion is over the shown entries only, so selected entries hidden by the search
        // leave the selection.
        _state.update { state -> state.copy(selection = state.showHistories.filter { it !in state.selection }.toSet()) }
    }

    fun onSelectionExit() {
        _state.update { it.copy(selection = emptySet()) }
    }

    fun dialogDelete(cartoonInfo: CartoonInfo) {
        _state.update { it.copy(dialog = Dialog.Delete(listOf(cartoonInfo))) }
    }

    fun dialogDeleteSelection() {
        // The dialog keeps a copy of the selection as it is when the dialog opens.
        _state.update { it.copy(dialog = Dialog.Delete(it.selection.toList())) }
    }

    fun dialogClear() {
        _state.update { it.copy(dialog = Dialog.Clear) }
    }

    fun dialogDismiss() {
        _state.update { it.copy(dialog = null) }
    }

    fun delete(list: List<CartoonInfo>) {
        // Deleted entries leave the selection before the write, and the repository flow then
        // brings the new list.
        _state.update { it.copy(dialog = null, selection = it.selection - list.toSet()) }
        viewModelScope.launch { cartoonRepository.deleteHistory(list) }
    }

    fun clearAll() {
        // Clearing empties the selection at once instead of waiting for the empty history.
        _state.update { it.copy(dialog = null, selection = emptySet()) }
        viewModelScope.launch { cartoonRepository.clearHistory() }
    }
}
