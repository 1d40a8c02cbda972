/*
 * Keeps the search screen's shared state. keyword follows the text field, while searchRequestFlow
 * changes only on submit and is what the result pages observe, so typing alone starts no search.
 * searchSources and searchHistory are collected eagerly in viewModelScope, so their latest values
 * are ready before any screen collects them. Every submitted keyword, and a non-blank starting
 * keyword, is added to the repository's search history.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The search page: the keyword being typed, the keyword last submitted (what the result pages
 * search for), the mode, the sources that can search and the kept keywords. [defSourceKey] puts
 * that source first.
 */
class SearchViewModel(
    defSearchKey: String? = null,
    val defSourceKey: String? = null,
) : ViewModel() {

    private val cartoonRepository: CartoonRepository = Inject.get()
    private val sourceStateCase: SourceStateCase = Inject.get()

    /** The text of the search field. */
    val keyword = mutableStateOf(defSearchKey ?: "")

    /** The submitted keyword; empty until something is submitted. */
    val searchRequestFlow = MutableStateFlow(defSearchKey?.trim() ?: "")

    /**
     * NORMAL until onModeChange picks another mode.
     */
    val searchMode = MutableStateFlow(SearchMode.NORMAL)

    /** The enabled sources that search, in the user's order ([defSourceKey] first); null while loading. */
    val searchSources: StateFlow<List<SearchComponent>?> = sourceStateCase.flowBundle()
        .map { bundle ->
            val all = bundle.searches()
            // Moves only defSourceKey's search to the front and keeps the rest in bundle order.
            // Example: A, B, C with defSourceKey B gives B, A, C. A null or unknown key leaves the
            // order unchanged.
            all.filter { it.source.key == defSourceKey } + all.filter { it.source.key != defSourceKey }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The kept keywords, newest first. */
    val searchHistory: StateFlow<List<String>> = cartoonRepository.flowSearchHistory()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // A starting keyword counts as a submission and is kept in its trimmed form; a blank one
        // is not kept.
        searchRequestFlow.value.takeIf { it.isNotEmpty() }?.let(::keep)
    }

    fun onKeywordChange(text: String) {
        keyword.value = text
    }

    /** Submits [text]: the pages search for it and it is kept in the history. A blank text is ignored. */
    fun search(text: String) {
        // Trimming first makes " foo " and "foo" the same request, and the field is rewritten to
        // the trimmed text.
        val key = text.trim()
        if (key.isEmpty()) return
        keyword.value = key
        // MutableStateFlow drops equal values, so submitting the current keyword again sends
        // nothing new to the pages, though it is still kept in history.
        searchRequestFlow.value = key
        keep(key)
    }

    fun onModeChange(mode: SearchMode) {
        searchMode.value = mode
    }

    fun clearHistory() {
        viewModelScope.launch { cartoonRepository.clearSearchHistory() }
    }

    private fun keep(key: String) {
        // The write runs in viewModelScope and is dropped if the view model is cleared first.
        viewModelScope.launch { cartoonRepository.addSearchHistory(key) }
    }
}
