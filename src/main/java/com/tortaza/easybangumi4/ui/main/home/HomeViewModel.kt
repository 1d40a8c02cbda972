/*
 * Lists the home pages of the enabled sources and picks the one whose source key is stored in
 * preferences. The choice is written to the preference, and the preference's flow recomputes the
 * state.
 */
package com.tortaza.easybangumi4.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The home tab: the enabled sources that have home pages, and the one chosen (kept across starts;
 * the first source while none or a gone one is chosen).
 */
class HomeViewModel : ViewModel() {

    private val sourceStateCase: SourceStateCase = Inject.get()
    /**
     * Kept in preferences, so the choice lasts across app starts.
     */
    private val selectionKey = Inject.get<PreferenceStore>().getString("home_selection_key", "")

    data class HomeState(
        val isLoading: Boolean = true,
        val pageComponents: List<PageComponent> = emptyList(),
        val selection: PageComponent? = null,
    )

    /**
     * A stored key that matches no page falls back to the first page, and with no pages the
     * selection is null.
     */
    val stateFlow: StateFlow<HomeState> = combine(
        sourceStateCase.flowBundle().map { it.pages() },
        selectionKey.flow(),
    ) { pages, key ->
        HomeState(false, pages, pages.firstOrNull { it.source.key == key } ?: pages.firstOrNull())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeState())

    /**
     * The state is not set here; it changes when the preference flow emits the new key.
     */
    fun changeSelectionSource(key: String) {
        selectionKey.set(key)
    }
}
