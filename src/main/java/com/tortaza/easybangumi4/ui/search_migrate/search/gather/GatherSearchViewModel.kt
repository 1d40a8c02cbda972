/*
 * Builds one paged result flow per search source for the current keyword and publishes them as a
 * list in searchItems. Each flow is cached in viewModelScope, so rows keep their loaded pages
 * while this view model lives. Verification results are stored per source key in one map, which
 * every pager of that source reads at load time. onNeedVerification therefore only fills the map
 * and calls the row's retry.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.gather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchPagingSource
import com.tortaza.easybangumi4.v2.ui.web.WebVerificationRequests
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One keyword searched in every source at once: an item (paged results) per source. */
class GatherSearchViewModel : ViewModel() {

    /**
     * Pairs a source with its flow, so a row knows which source its pages and a verification
     * request belong to.
     */
    class GatherSearchItem(
        val searchComponent: SearchComponent,
        val flow: Flow<PagingData<CartoonCover>>,
    )

    /**
     * Empty while the keyword is empty.
     */
    val searchItems = MutableStateFlow<List<GatherSearchItem>>(emptyList())

    var keyword: String = ""
        private set
    private var sources: List<SearchComponent> = emptyList()

    /** What the verification page returned, by source key. */
    private val verifications = HashMap<String, VerificationResult>()

    /** Searches [keyword] in [sources]; nothing new when both are unchanged. */
    fun search(keyword: String, sources: List<SearchComponent>) {
        // Repeated calls with the same keyword and sources keep the existing pagers and their
        // cached pages. sources is compared as a list, so a reorder counts as a change.
        if (keyword == this.keyword && sources == this.sources) return
        this.keyword = keyword
        this.sources = sources
        // Every call past the check builds new Pagers, dropping all loaded pages; an empty keyword
        // clears the rows.
        searchItems.value = if (keyword.isEmpty()) emptyList() else sources.map { component ->
            GatherSearchItem(
                component,
                Pager(PagingConfig(pageSize = 10)) { searchAction(component, keyword, this) }.flow.cachedIn(viewModelScope),
            )
        }
    }

    /** [searchComponent] asked for verification: opens its page and, once passed, [retry]s the load. */
    fun onNeedVerification(searchComponent: SearchComponent, exception: SearchNeedVerificationBusinessException, retry: () -> Unit) {
        viewModelScope.launch {
            // When verification returns null, nothing is stored and retry is not called, so the
            // row stays in its error state.
            verifications[searchComponent.source.key] = WebVerificationRequests.verify(exception.param) ?: return@launch
            retry()
        }
    }

    companion object {
        /**
         * Passing the view model lets the lambda read the verification map at each load instead of
         * a copy taken now.
         */
        @JvmStatic
        fun searchAction(searchComponent: SearchComponent, keyword: String, viewModel: GatherSearchViewModel): PagingSource<Int, CartoonCover> =
            SearchPagingSource(searchComponent, keyword) { viewModel.verifications[searchComponent.source.key] }
    }
}
