/*
 * Reduces the first-page load states of all overview sources, plus their total result count, to
 * one screen state.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview

import androidx.paging.LoadState

/** What the overview shows besides (or instead of) the results of all its sources. */
sealed class OverviewContentState {
    /** There are results. */
    data object Content : OverviewContentState()

    /** Nothing yet and some source is still loading its first page. */
    data object Loading : OverviewContentState()

    /** Every source answered and none found anything. */
    data object Empty : OverviewContentState()

    /** Nothing found and a source failed: the first failure's message; retry reloads the failed sources. */
    data class Error(val message: String) : OverviewContentState()

    companion object {
        /** The state of sources whose first pages are in [refresh], with [resultCount] results in all. */
        fun of(refresh: List<LoadState>, resultCount: Int): OverviewContentState = when {
            // Order matters: any result wins over loading and errors, so partial results show
            // while other sources still load or fail. Example: with 0 results, [Loading, Error]
            // gives Loading, and [NotLoading, Error(e)] gives Error with e's message, or its
            // toString when the message is null.
            resultCount > 0 -> Content
            refresh.any { it is LoadState.Loading } -> Loading
            else -> refresh.firstNotNullOfOrNull { it as? LoadState.Error }
                ?.let { Error(it.error.message ?: it.error.toString()) } ?: Empty
        }
    }
}
