/*
 * Holds one source's paged search: newSearchKey swaps in a new Pager flow, cached in
 * viewModelScope, when the keyword changes or a refresh forces it. The single stored verification
 * result is read on every load through the lambda made in searchAction. After onSearchNeedWebCheck
 * fills it, retry reloads with it.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.normal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import kotlinx.coroutines.launch

/** One source's page of the normal search: its paged results for the submitted keyword. */
class NormalSearchViewModel(val searchComponent: SearchComponent) : ViewModel() {

    /**
     * The keyword of the current pager, compared in newSearchKey to skip repeated searches.
     */
    var curKeyWord: String = ""
        private set

    /** The results of [curKeyWord]; null until a keyword is submitted. */
    val searchPagingState: MutableState<Flow<PagingData<CartoonCover>>?> = mutableStateOf(null)

    val isRefreshing = mutableStateOf(false)

    /** What the verification page returned for this source; later calls carry it. */
    private var verification: VerificationResult? = null

    fun submitSearch(keyword: String) {
        // Not forced, so resubmitting the same keyword keeps the pages already loaded.
        newSearchKey(keyword, false)
    }

    /** Searches [keyword]; the same keyword again only when [force] (pull to refresh). */
    fun newSearchKey(keyword: String, force: Boolean) {
        // An empty keyword never replaces the current results.
        if (keyword.isEmpty()) return
        // Example: after "foo", submitting "foo" again returns here, while a forced call or "bar"
        // builds a new Pager. While there is no pager, nothing is skipped.
        if (!force && keyword == curKeyWord && searchPagingState.value != null) return
        curKeyWord = keyword
        // A new Pager starts from the source's first key; the old flow is replaced in the state,
        // and its loaded pages go with it.
        searchPagingState.value = Pager(PagingConfig(pageSize = 10)) {
            searchAction(searchComponent, keyword, this)
        }.flow.cachedIn(viewModelScope)
    }

    /** The source asked for verification: opens its page and, once passed, [retry]s the failed load. */
    fun onSearchNeedWebCheck(exception: SearchNeedVerificationBusinessException, retry: () -> Unit) {
        viewModelScope.launch {
            // A null result leaves the previous verification in place and skips the retry.
            verification = WebVerificationRequests.verify(exception.param) ?: return@launch
            retry()
        }
    }

    companion object {
        @JvmStatic
        fun searchAction(searchComponent: SearchComponent, keyword: String, viewModel: NormalSearchViewModel): PagingSource<Int, CartoonCover> =
            SearchPagingSource(searchComponent, keyword) { viewModel.verification }
    }
}
