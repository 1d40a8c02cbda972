/*
 * Holds one favourite's migration state as a Compose state that is replaced by a copy on every
 * change. search fills the results from every source key in parallel and preselects a cover.
 * select and setStatus each change one field, and MigrateViewModel moves status through a
 * migration. The searches run in the scope passed in, not in this view model's own scope, so they
 * last as long as that scope does.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * One favourite of a migration: what the chosen sources find under its name, the cover picked as
 * its new home (at first the one whose title is the same), and how its move ended.
 */
class MigrateItemViewModel(
    val info: CartoonInfo,
    private val sourceKeys: List<String>,
    private val scope: CoroutineScope,
) : ViewModel() {

    /** The covers [sourceKey] found; [error] when its search failed. */
    data class SourceCovers(val sourceKey: String, val label: String, val covers: List<CartoonCover>, val error: Throwable? = null)

    /**
     * Only Waiting lets an item be moved. Migrating is set while its move runs, and the other
     * values are what migrateOne returns as the outcome.
     */
    enum class Status { Waiting, Migrating, Done, Stopped, Failed }

    data class MigrateItemState(
        val info: CartoonInfo,
        val isSearching: Boolean = true,
        val results: List<SourceCovers> = emptyList(),
        val selected: CartoonCover? = null,
        val status: Status = Status.Waiting,
    ) {
        companion object {
            /** Whether the item waits for its move: its target can still be picked. */
            @JvmStatic
            fun readState(state: MigrateItemState): Boolean = state.status == Status.Waiting
        }
    }

    /**
     * Every change replaces the whole MigrateItemState with a copy, so a reader of state.value
     * gets one consistent snapshot.
     */
    val state = mutableStateOf(MigrateItemState(info))

    /** Searches every chosen source but the favourite's own for its name. */
    fun search(bundle: SourceBundle) {
        // isSearching is set before the launch, so the searching state shows at once, on a repeat
        // call too.
        state.value = state.value.copy(isSearching = true)
        scope.launch {
            // One async per key runs the searches concurrently. awaitAll keeps the results in
            // sourceKeys order, and that order decides which same-titled cover wins below.
            val results = sourceKeys.map { key ->
                async {
                    val search = bundle.search(key)
                    val label = bundle.source(key)?.label ?: key
                    // A key whose bundle has no search still yields an entry, with no covers and
                    // no error.
                    if (search == null) return@async SourceCovers(key, label, emptyList())
                    // Only the first page is searched, starting at the source's own first key for
                    // the name. The favourite itself is filtered out of that page, so it cannot
                    // become its own target.
                    when (val result = SourceResult.of { search.search(search.getFirstSearchKey(info.name), info.name).value() }) {
                        is SourceResult.Complete -> SourceCovers(key, label, result.data.second.filter { !(it.source == info.source && it.id == info.id) })
                        is SourceResult.Error -> SourceCovers(key, label, emptyList(), result.throwable)
                    }
                }
            }.awaitAll()
            val name = mapKeyword(info.name)
            // Example: the name " Foo " becomes "Foo". A cover titled "foo " from the second
            // source matches unless an earlier cover in source order already did. With no match,
            // same is null.
            val same = results.asSequence().flatMap { it.covers }.firstOrNull { it.title.trim().equals(name, ignoreCase = true) }
            // state.value is read again when the searches finish, and an existing selection wins
            // over the match, so a pick made while searching is kept.
            state.value = state.value.copy(isSearching = false, results = results, selected = state.value.selected ?: same)
        }
    }

    fun select(cover: CartoonCover) {
        state.value = state.value.copy(selected = cover)
    }

    fun setStatus(status: Status) {
        state.value = state.value.copy(status = status)
    }

    companion object {
        /** The keyword a found title's name is compared with: the favourite's name, trimmed. */
        @JvmStatic
        fun mapKeyword(keyword: String): String = keyword.trim()
    }
}
