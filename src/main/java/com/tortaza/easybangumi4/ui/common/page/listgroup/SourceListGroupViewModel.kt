/*
 * Loads a group page's tab pages once when the view model is created and exposes Loading, the
 * pages, or an error message as a StateFlow. load can be called again to retry.
 */
package com.tortaza.easybangumi4.ui.common.page.listgroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A group page of a source: its tabs, each a paged list, known once the group loads. */
class SourceListGroupViewModel(val cartoonPage: SourcePage.Group) : ViewModel() {

    sealed class GroupState {
        data object Loading : GroupState()
        data class Group(val pages: List<SourcePage.SingleCartoonPage>) : GroupState()
        data class Error(val message: String) : GroupState()
    }

    private val mutableState = MutableStateFlow<GroupState>(GroupState.Loading)
    /**
     * Read-only view of the mutable flow, so only this class changes the state.
     */
    val state: StateFlow<GroupState> = mutableState

    init {
        load()
    }

    fun load() {
        // Set before launching, so a retry shows the loading page at once.
        mutableState.value = GroupState.Loading
        viewModelScope.launch {
            // loadPage runs on the IO dispatcher. An error with no message falls back to its
            // toString.
            mutableState.value = when (val result = withContext(Dispatchers.IO) { cartoonPage.loadPage() }) {
                is SourceResult.Complete -> GroupState.Group(result.data)
                is SourceResult.Error -> GroupState.Error(result.throwable.message ?: result.throwable.toString())
            }
        }
    }
}
