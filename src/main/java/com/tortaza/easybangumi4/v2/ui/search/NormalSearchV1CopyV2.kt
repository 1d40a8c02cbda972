/*
 * Lays out the normal search as source tabs above a horizontal pager, one page per search source,
 * and gives each page its own NormalSearchViewModel. The source list arrives from SearchViewModel
 * as observed state: while it is null a loading page shows, and an empty list shows the no-source
 * page. The tabs and the pager share one PagerState, so both always point at the same page.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The normal search: a tab per source that searches, each a paged page of its results. */
@Composable
fun ColumnScope.NormalSearchV1CopyV2(viewModel: SearchViewModel) {
    // Both checks below return early, so the pager and its state are only created once a non-empty
    // list exists.
    val sources by viewModel.searchSources.collectAsState()
    val list = sources
    if (list == null) {
        LoadingPage(Modifier.fillMaxSize())
        return
    }
    if (list.isEmpty()) {
        EmptyPage(Modifier.fillMaxSize(), stringResource(R.string.no_source))
        return
    }
    // Keyed on the list, so the page-count provider is rebuilt whenever the sources change; the
    // pager reads its count through it.
    val pageCount = remember(list) { SearchCallbackProvider(list, 3) }
    val pagerState = rememberPagerState { pageCount.invoke() as Int }
    val scope = rememberCoroutineScope()
    val onSelect = remember(pagerState) { ItemActionHandler(scope, 1, pagerState) }
    V2ScrollableTabs(
        tabs = list.map { it.source.label },
        selectedIndex = pagerState.currentPage,
        onSelect = { onSelect.invoke(it) },
        modifier = Modifier.fillMaxWidth(),
    )
    // Pages are keyed by source key, falling back to the index, so a page keeps its state with its
    // source if the list is reordered.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().weight(1f),
        key = { list.getOrNull(it)?.source?.key ?: it },
    ) { page ->
        val component = list[page]
        // The key gives each source its own view model in the store; without it every page would
        // get the same NormalSearchViewModel instance.
        val pageViewModel = viewModel(key = "normal-search-${component.source.key}") { NormalSearchViewModel(component) }
        NormalSearchPageV1CopyV2(pagerState.currentPage == page, viewModel, pageViewModel)
    }
}

/** A tab's click: the pager goes to [page]. */
fun scrollToPage(scope: CoroutineScope, pagerState: PagerState, page: Int): Unit? {
    // Launching in the given scope lets the click return at once while the pager animates.
    scope.launch { pagerState.animateScrollToPage(page) }
    return Unit
}

/** The pager's page count: a page per source. */
fun pageCount(sources: List<*>): Int = sources.size
