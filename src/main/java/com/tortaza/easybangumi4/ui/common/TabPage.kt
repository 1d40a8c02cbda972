/*
 * Pairs a scrollable primary tab row with a horizontal pager that share one PagerState. The row
 * reads the current page to mark its selected tab, and a tab tap animates the pager to that page,
 * so swiping and tapping stay in step. The pager takes the remaining column height through weight,
 * which is why this is a ColumnScope extension.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Tabs over a pager: [tab] draws the tab of each page (index, selected), a tap selects that page
 * (and reports it to [onTabSelect]), and [content] draws each page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TabPage(
    pagerState: PagerState,
    tab: @Composable (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onTabSelect: (Int) -> Unit = {},
    content: @Composable PagerScope.(Int) -> Unit,
) {
    // The scope is tied to this composition, so tap animations still running are cancelled when
    // the tab page leaves.
    val scope = rememberCoroutineScope()
    PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage, modifier = Modifier.fillMaxWidth()) {
        // There is one tab per pager page, and a page count of 0 gives an empty row.
        for (index in 0 until pagerState.pageCount) {
            val selected = index == pagerState.currentPage
            Tab(
                selected = selected,
                onClick = {
                    onTabSelect(index)
                    scope.launch { pagerState.animateScrollToPage(index) }
                },
                text = { tab(index, selected) },
            )
        }
    }
    // The caller's modifier applies only to the pager, not to the tab row.
    HorizontalPager(pagerState, modifier.weight(1f), pageContent = content)
}

/** The page count of a tab page's pager of [count] pages. */
fun pageCount(count: Int): Int = count
