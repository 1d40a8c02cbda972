/*
 * Builds a Paging 3 pager over one source list page and caches it in the view model's scope, so
 * recompositions and configuration changes reuse loaded pages. The paging source starts at the
 * page's first key and asks the page for each next key. A failed load becomes a paging error.
 */
package com.tortaza.easybangumi4.ui.common.page.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** A source's paged list page: its covers, page by page. */
class SourceListViewModel(val cartoonPage: SourcePage.SingleCartoonPage) : ViewModel() {

    /**
     * pageSize is only a hint: load ignores params.loadSize, so the page decides how many covers
     * each load returns.
     */
    val flow: Flow<PagingData<CartoonCover>> = Pager(PagingConfig(pageSize = 10)) {
        CartoonPagePagingSource(cartoonPage)
    }.flow.cachedIn(viewModelScope)
}

/** The pages of [page], from its first key; each page names the next (null at the end). */
class CartoonPagePagingSource(private val page: SourcePage.SingleCartoonPage) : PagingSource<Int, CartoonCover>() {

    /**
     * With no refresh key, a refresh starts again from the page's first key.
     */
    override fun getRefreshKey(state: PagingState<Int, CartoonCover>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CartoonCover> = withContext(Dispatchers.IO) {
        val result = SourceResult.of {
            val key = params.key ?: page.firstKey()
            key to page.load(key).value()
        }
        when (result) {
            is SourceResult.Complete -> {
                val (key, loaded) = result.data
                // Loading only appends, since prevKey is always null. A next key equal to the
                // current one ends the list: a page that returns key 3 again while loading key 3
                // stops there instead of loading forever.
                LoadResult.Page(loaded.second, prevKey = null, nextKey = loaded.first?.takeIf { it != key })
            }
            is SourceResult.Error -> LoadResult.Error(result.throwable)
        }
    }
}
