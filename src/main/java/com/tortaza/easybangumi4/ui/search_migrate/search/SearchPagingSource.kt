/*
 * Adapts a SearchComponent to Paging: each load makes one search call on the IO dispatcher.
 * SourceResult turns a thrown failure into LoadResult.Error, and the returned next key becomes the
 * next page key. The verification lambda is read again on every load, so a result stored after a
 * failed load is used by the retry.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pages of one source's search for [keyword], keyed by the source's page keys. Once the source
 * was verified, [verification] gives what the verification page returned and each call carries it.
 */
class SearchPagingSource(
    private val searchComponent: SearchComponent,
    private val keyword: String,
    private val verification: () -> VerificationResult?,
) : PagingSource<Int, CartoonCover>() {

    /**
     * With no refresh key, a refresh starts again from the source's first key.
     */
    override fun getRefreshKey(state: PagingState<Int, CartoonCover>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CartoonCover> = withContext(Dispatchers.IO) {
        val result = SourceResult.of {
            // The first load has no key, so the source supplies its own first page key for the
            // keyword.
            val key = params.key ?: searchComponent.getFirstSearchKey(keyword)
            val verified = verification()
            val page = if (verified == null) {
                searchComponent.search(key, keyword)
            } else {
                searchComponent.search(key, keyword, verified)
            }
            key to page.value()
        }
        when (result) {
            is SourceResult.Complete -> {
                val (key, page) = result.data
                // Paging goes forward only. A next key equal to the current key ends paging, so a
                // source that repeats its key does not load the same page forever. Example: key 1
                // returning next 2 loads page 2, and key 2 returning next 2 stops.
                LoadResult.Page(page.second, prevKey = null, nextKey = page.first?.takeIf { it != key })
            }
            is SourceResult.Error -> LoadResult.Error(result.throwable)
        }
    }
}
