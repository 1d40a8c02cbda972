/*
 * Builds the local tab state by pairing each local item from the controller with the download
 * infos whose req.toLocalItemId equals its itemId, then adding the search key and the selection.
 * State.items filters by title. selectAll and reverseSelection act on those filtered items, so a
 * search narrows what they select. The selection keeps item ids, and ids no longer among the items
 * drop out of the state's selection.
 */
package com.tortaza.easybangumi4.ui.story.local

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The local library tab: the local cartoons (with the downloads running into them), searched and selected. */
class LocalViewModel(
    private val controller: CartoonLocalController = Inject.get(),
    taskManager: CartoonDownloadTaskManager = Inject.get(),
) : ViewModel() {

    data class State(
        val loading: Boolean = true,
        val all: List<CartoonStoryItem> = emptyList(),
        val searchKey: String = "",
        /** Item ids of the selected cartoons. */
        val selection: Set<String> = emptySet(),
    ) {
        val items: List<CartoonStoryItem>
            get() = if (searchKey.isBlank()) all else all.filter { it.cartoonLocalItem.title.contains(searchKey.trim(), true) }
    }

    private val key = MutableStateFlow("")
    /** Whether the search field shows over the local grid. */
    val searching = mutableStateOf(false)
    private val selection = MutableStateFlow<Set<String>>(emptySet())

    val state: StateFlow<State> = combine(controller.flow, taskManager.infoFlow, key, selection) { local, infos, key, selection ->
        val items = local.items.map { item -> CartoonStoryItem(item, infos.filter { it.req.toLocalItemId == item.itemId }) }
        // Filtered against all items, not only the searched ones, so a selection survives a search
        // that hides it.
        State(local.loading, items, key, selection.filterTo(HashSet()) { id -> items.any { it.cartoonLocalItem.itemId == id } })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    fun changeKey(key: String) {
        this.key.value = key
    }

    fun refresh() = controller.refresh()

    /** A tap while selecting: adds or removes the item. */
    fun selectDownloadInfo(item: CartoonStoryItem) {
        val id = item.cartoonLocalItem.itemId
        selection.value = if (id in selection.value) selection.value - id else selection.value + id
    }

    fun onSelectionLongPress(item: CartoonStoryItem) = selectDownloadInfo(item)

    fun selectAll() {
        // Selects only the items matching the search and replaces any earlier selection outside
        // it.
        selection.value = state.value.items.map { it.cartoonLocalItem.itemId }.toSet()
    }

    fun reverseSelection() {
        selection.value = state.value.items.map { it.cartoonLocalItem.itemId }.filterNot { it in selection.value }.toSet()
    }

    fun clearSelection() {
        selection.value = emptySet()
    }

    /** Deletes the local cartoons [itemIds] with their videos. */
    fun delete(itemIds: Set<String>) {
        controller.deleteItems(itemIds)
        clearSelection()
    }
}
