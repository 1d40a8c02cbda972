/*
 * Shows a group page by collecting its view model's state and drawing a loading page, an error
 * with retry, or pill tabs above a pager with one SourceListPage per tab. The tabs and the pager
 * share one PagerState: a tab tap animates the pager, and a swipe moves the selected tab. Each
 * tab's list is keyed by the group key and the tab label, so its view model survives tab switches.
 */
package com.tortaza.easybangumi4.ui.common.page.listgroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.ui.common.ErrorPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.TabPageIndexAction
import com.tortaza.easybangumi4.ui.common.page.list.SourceListPage
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabs
import com.tortaza.easybangumi4.v2.ui.component.V2TabStyle
import kotlinx.coroutines.launch

/** A group page: loading, then its tabs over a pager of their lists, or the error with retry. */
@Composable
fun SourceListPageGroup(group: SourcePage.Group, key: String) {
    // Keyed per page; the group loads only when the view model is first created.
    val viewModel = viewModel(key = "source-group-$key") { SourceListGroupViewModel(group) }
    val state by viewModel.state.collectAsState()
    when (val current = state) {
        SourceListGroupViewModel.GroupState.Loading -> LoadingPage(Modifier.fillMaxSize())
        is SourceListGroupViewModel.GroupState.Error ->
            ErrorPage(Modifier.fillMaxSize(), current.message, clickEnable = true, retry = { viewModel.load() })
        is SourceListGroupViewModel.GroupState.Group -> {
            val pages = current.pages
            // Remembered per page count, so the count object is rebuilt when the group's size
            // changes.
            val pageCount = remember(pages.size) { TabPageIndexAction(pages.size, 1) }
            // The pager reads its page count through this lambda, so it follows later changes
            // without a new state.
            val pagerState = rememberPagerState { pageCount() as Int }
            val scope = rememberCoroutineScope()
            Column(modifier = Modifier.fillMaxSize()) {
                V2ScrollableTabs(
                    tabs = pages.map { it.label },
                    selectedIndex = pagerState.currentPage,
                    onSelect = { scope.launch { pagerState.animateScrollToPage(it) } },
                    style = V2TabStyle.Pill,
                )
                // Each list key is the group key, a slash, then the label: group "home" with tab
                // "New" gives "home/New". Two tabs with the same label would therefore share one
                // list view model.
                HorizontalPager(pagerState, modifier = Modifier.fillMaxWidth().weight(1f)) { index ->
                    SourceListPage(pages[index], "$key/${pages[index].label}")
                }
            }
        }
    }
}
