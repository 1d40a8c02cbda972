/*
 * Builds the main screen: a pager of tab pages above a bottom bar. The bottom bar is either the
 * tab navigation or a custom bar that a tab screen puts in the shared MainViewModel. A tap on a
 * navigation item reports its index through onSelect, which scrolls the pager state to that page
 * in a coroutine. The highlighted item is read back from pagerState.currentPage, so the bar and
 * the pager stay in step. The order of mainV2Pages fixes both the pager's page count and the index
 * each tab sends.
 */
package com.tortaza.easybangumi4.v2.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.main.MainViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The tabs of the main shell, in the order of the bottom navigation. */
val mainV2Pages: List<MainV2Page> = listOf(MainV2Page.Home, MainV2Page.Star, MainV2Page.History, MainV2Page.More)

/** The labels of the tabs. */
object MainNavLabels {
    val homePage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_1
    val starPage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_4
    val historyPage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_7
    val morePage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_10
}

/** The icons of the tabs, filled when selected. */
object MainNavIcons {
    /**
     * The Boolean each icon takes is its tab's selected state, computed in V2BottomNavigation as
     * index == selectedIndex.
     */
    val homePageIcon: @Composable (Boolean) -> Unit = ComposableSingletonsMainV2ShellKt.lambda_2
    val starPageIcon: @Composable (Boolean) -> Unit = ComposableSingletonsMainV2ShellKt.lambda_5
    val historyPageIcon: @Composable (Boolean) -> Unit = ComposableSingletonsMainV2ShellKt.lambda_8
    val morePageIcon: @Composable (Boolean) -> Unit = ComposableSingletonsMainV2ShellKt.lambda_11
}

/**
 * The main route: the tab pages in a pager and the bottom navigation under them. A screen that
 * sets [MainViewModel.customBottomBar] (a selection bar) shows it in place of the navigation.
 */
@Composable
fun MainV2Shell() {
    // One per activity: the tab screens set its bottom bar from their own destinations.
    val mainViewModel = viewModel(LocalContext.current as ViewModelStoreOwner) { MainViewModel() }
    // The page count comes from mainV2Pages, so adding a tab there also adds a pager page. Indices
    // 0 to 3 follow Home, Star, History, More.
    val pagerState = rememberPagerState { mainV2Pages.size }
    val scope = rememberCoroutineScope()
    // Remembered against the pager state and the scope, so the bar gets the same callback across
    // recompositions and its per-item remembered handlers are not rebuilt.
    val onPageSelected = remember(pagerState, scope) { PagerPageLambda(pagerState, scope) }
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        // Swiping is off, so pages change only through the bar's taps. weight(1f) gives the pager
        // all the height left above the bar.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = false,
            pageContent = ComposableSingletonsMainV2ShellKt.lambda_13,
        )
        val customBottomBar = mainViewModel.customBottomBar
        // A non-null bar replaces the navigation entirely, so tabs cannot be switched from the
        // bottom while it shows. The navigation returns once the shell composes again with the bar
        // cleared.
        if (customBottomBar != null) {
            customBottomBar()
        } else {
            // The highlighted tab is the pager's current page. For example, a tap on History
            // scrolls to page 2, currentPage becomes 2, and History shows as selected.
            V2BottomNavigation(pagerState.currentPage, onPageSelected)
        }
    }
}

/** Restart of [MainV2Shell] for a composer passed by hand. */
fun recomposeMainShell(changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { MainV2Shell() }
    return Unit
}

/** Shows the tab [page]. */
fun onPageSelected(scope: CoroutineScope, page: Int, pagerState: PagerState): Unit? {
    // scrollToPage suspends, so it runs in the given scope and jumps to the page without
    // animation. This function returns before the scroll has happened.
    scope.launch { pagerState.scrollToPage(page) }
    return Unit
}

/** The bottom navigation over [mainV2Pages]; a tap reports the tab's index to [onSelect]. */
@Composable
fun V2BottomNavigation(selectedIndex: Int, onSelect: (Any?) -> Any?) {
    NavigationBar(containerColor = V2Theme.colors.surface) {
        // Items follow the order of mainV2Pages, so each index here is the same number the pager
        // uses for that page.
        mainV2Pages.forEachIndexed { index, page ->
            val selected = index == selectedIndex
            // Keyed on the callback and the index, so each item keeps one handler until either
            // changes.
            val onClick = remember(onSelect, index) { BottomNavItemLambda(onSelect, index) }
            NavigationBarItem(
                selected = selected,
                onClick = { onClick() },
                icon = { page.icon(selected) },
                label = page.label,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = V2Theme.colors.accent,
                    selectedTextColor = V2Theme.colors.accent,
                    indicatorColor = V2Theme.colors.accentContainer,
                    unselectedIconColor = V2Tokens.textSecondary,
                    unselectedTextColor = V2Tokens.textSecondary,
                ),
            )
        }
    }
}

/** A tap on the tab [index]. */
fun onItemClick(index: Int, onSelect: (Any?) -> Any?): Unit? {
    // Passes the Int index as the single argument of onSelect and drops its result.
    onSelect.invoke(index)
    return Unit
}
