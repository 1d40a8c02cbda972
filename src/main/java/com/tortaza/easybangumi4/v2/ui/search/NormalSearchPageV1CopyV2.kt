/*
 * Shows search results for the current keyword as a paged, pull-to-refresh list and routes tap,
 * long-press, refresh and verification actions to the top-level functions below. The composable
 * resubmits the search whenever the request or its visibility changes, then collects the view
 * model's paging flow, and it draws nothing until that flow exists. Rows come from a
 * HistoryPagingLambda cast to a LazyListScope builder, while buildSearchResultItems lays out each
 * cover row and the paged footer. Refresh sets the view model's isRefreshing flag around a new
 * search for the current keyword, and the same flag drives the indicator. Verification exceptions
 * from the first load or from an append go to the view model together with the paging retry.
 */
package com.tortaza.easybangumi4.v2.ui.search

import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchCoverAction
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchCoverCallback
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchErrorHandler
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListScope
import com.tortaza.easybangumi4.v2.ui.history.HistoryPagingLambda
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.CartoonCardWithCover
import com.tortaza.easybangumi4.ui.common.FastScrollToTopFab
import com.tortaza.easybangumi4.ui.common.PagingCommonSourceSearch
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.pagingCommonSourceSearch
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NormalSearchPageV1CopyV2(visible: Boolean, searchViewModel: SearchViewModel, pageViewModel: NormalSearchViewModel) {
    val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    // The request is collected as state so that the LaunchedEffect below restarts with each new
    // request.
    val searchRequestState = searchViewModel.searchRequestFlow.collectAsState()

    val coverStarVm = viewModel { CoverStarViewModel() }
    // Only this identify set is kept; a row shows as starred when its cover's toIdentify() is in
    // it.
    val starSet = coverStarVm.stateFlow.collectAsState().value.identifySet
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    // Keyed on both request and visibility, so a page that is hidden when a new request arrives
    // submits nothing then, and submits the latest request once it becomes visible and the effect
    // restarts.
    androidx.compose.runtime.LaunchedEffect(searchRequestState.value, visible) {
        if (visible) {
            pageViewModel.submitSearch(searchRequestState.value)
        }
    }

    val pagingFlow by pageViewModel.searchPagingState
    // While the view model has no paging flow, the composable returns early: no box, list,
    // indicator or scroll-to-top button is drawn.
    val pagingItems = pagingFlow?.collectAsLazyPagingItems() ?: return

    val navController = LocalNavController.current
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val haptic = androidx.compose.ui.platform.LocalHapticFeedback.current

    // Keyed on pagingItems so that a new paging instance gets a handler that retries that instance
    // and not a stale one; it receives the first-page verification errors reported below.
    val onRefreshVerify = remember(pageViewModel, pagingItems) { NormalSearchErrorHandler(pageViewModel, pagingItems, 0) }
    // Remembered so that the pull-refresh callback keeps the same action across recompositions
    // until the scope or view model changes.
    val onRefresh = remember(coroutineScope, pageViewModel) { NormalSearchCoverAction(coroutineScope, 2, pageViewModel) }
    // The same flag is set and cleared by refreshSearchState, and it is passed both to the
    // pull-refresh state and to the indicator.
    val refreshing = pageViewModel.isRefreshing.value
    val refreshState = rememberPullRefreshState(
        refreshing,
        onRefresh = { onRefresh() }
    )

    Box(
        modifier = Modifier.fillMaxSize().pullRefresh(refreshState),
    ) {
        // With zero items the list is skipped, and only the load-state view, the indicator and the
        // button remain in the box.
        if (pagingItems.itemCount > 0) {
            // Every override returns zero, so the connection takes no scroll or fling from the
            // list; its only effect is hiding the keyboard.
            val nestedScrollConnection = object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    return Offset.Zero
                }

                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    return androidx.compose.ui.unit.Velocity.Zero
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    return androidx.compose.ui.unit.Velocity.Zero
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // 滚动时收起键盘
                    keyboardController?.let {
                        // Runs on every post-scroll pass, so the keyboard is hidden as soon as the
                        // user scrolls the results.
                        it.hide()
                    }
                    return Offset.Zero
                }
            }

            // The lambda object is cast to the LazyListScope receiver type, and the suppression
            // only silences the unchecked-cast warning. The 88.dp bottom padding leaves empty
            // space after the last row.
            @Suppress("UNCHECKED_CAST")
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = Modifier.nestedScroll(nestedScrollConnection),
                state = lazyListState,
                contentPadding = androidx.compose.foundation.layout.PaddingValues(4.dp, 4.dp, 4.dp, 88.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = HistoryPagingLambda(pagingItems, starSet, navController, coverStarVm, haptic, pageViewModel) as LazyListScope.() -> Unit,
            )
        }


        // Drawn in the same box after the list, so load-state content appears over it. Exceptions
        // from the first load are passed to onRefreshVerify.
        PagingCommonSourceSearch(pagingItems) { exception -> onRefreshVerify(exception) }

        // Composed after the list so that it draws on top, pinned to the top centre of the box.
        PullRefreshIndicator(
            refreshing = pageViewModel.isRefreshing.value,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = V2Tokens.surfaceMuted,
            contentColor = V2Theme.colors.accent,
        )

        // 回到顶部按钮
        FastScrollToTopFab(lazyListState, 10)
    }
}

/** A cover's tap: its detail. */
fun navigateToDetail(navController: NavHostController, cover: CartoonCover): Unit? {
    // Returns a non-null Unit so callers typed to Unit? always get a value.
    navController.navigationDetailed(cover)
    return Unit
}

/** A cover's long press: stars (or unstars) it, with the long-press pulse. */
fun dispatchStarWithHaptic(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? {
    // The star is toggled first, and the long-press pulse follows on the same call.
    coverStarViewModel.dispatchStar(cover)
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    return Unit
}

/** Pull to refresh: the same keyword searched again. */
fun refreshSearchState(scope: CoroutineScope, pageViewModel: NormalSearchViewModel): Unit? {
    // The function returns at once, while the coroutine sets the flag, starts a new search with
    // the current keyword, and holds the indicator for 500 ms before clearing it. The clear comes
    // from this delay, not from the load finishing.
    scope.launch {
        pageViewModel.isRefreshing.value = true
        pageViewModel.newSearchKey(pageViewModel.curKeyWord, true)
        delay(500)
        pageViewModel.isRefreshing.value = false
    }
    return Unit
}

/** The list's end asks for verification: the page opens and the append is retried. */
fun handleSearchNeedVerificationInList(
    pageViewModel: NormalSearchViewModel,
    pagingItems: LazyPagingItems<CartoonCover>,
    exception: SearchNeedVerificationBusinessException,
): Unit? {
    // The bound pagingItems::retry is handed over as a callback, so the view model decides when,
    // or whether, the failed append is retried.
    pageViewModel.onSearchNeedWebCheck(exception, pagingItems::retry)
    return Unit
}

/** The first page asks for verification: the page opens and the load is retried. */
fun handleSearchNeedVerification(
    pageViewModel: NormalSearchViewModel,
    pagingItems: LazyPagingItems<CartoonCover>,
    exception: SearchNeedVerificationBusinessException,
): Unit? {
    // The call matches the append variant; only the error source differs, the first page rather
    // than the list's end.
    pageViewModel.onSearchNeedWebCheck(exception, pagingItems::retry)
    return Unit
}

/** Restart of [NormalSearchPageV1CopyV2] for a composer passed by hand. */
fun recomposeNormalSearchPage(
    visible: Boolean,
    searchViewModel: SearchViewModel,
    pageViewModel: NormalSearchViewModel,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // ORs bit 1 into changed before handing the composer and a call of the page to composeWith.
    composeWith(composer, changed or 1) { NormalSearchPageV1CopyV2(visible, searchViewModel, pageViewModel) }
    return Unit
}

/** Restart of [NormalSearchPageV1CopyV2] that forces its recomposition. */
fun recomposeNormalSearchPageWithFlags(
    visible: Boolean,
    searchViewModel: SearchViewModel,
    pageViewModel: NormalSearchViewModel,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Unlike the function above, force is also ORed in: for example, changed 4 and force 2 give 4
    // or 2 or 1 = 7.
    composeWith(composer, changed or force or 1) { NormalSearchPageV1CopyV2(visible, searchViewModel, pageViewModel) }
    return Unit
}

// Targets of the normal-search handlers of ui/search_migrate/search/normal (NormalSearchCoverAction,
// NormalSearchCoverCallback, NormalSearchErrorHandler, NormalSearchThunk).

fun clickCover(onClick: (CartoonCover) -> Any?, cover: CartoonCover): Any? = onClick(cover)
fun longClickCover(onLongClick: (CartoonCover) -> Any?, cover: CartoonCover): Any? = onLongClick(cover)
fun onCoverClick(onClick: (CartoonCover) -> Any?, cover: CartoonCover): Any? = onClick(cover)
fun onCoverLongClick(onLongClick: (CartoonCover) -> Any?, cover: CartoonCover): Any? = onLongClick(cover)
fun openDetail(navController: NavHostController, cover: CartoonCover): Unit? = navigateToDetail(navController, cover)
fun launchSearch(scope: CoroutineScope, pageViewModel: NormalSearchViewModel): Unit? = refreshSearchState(scope, pageViewModel)
fun toggleStar(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? =
    dispatchStarWithHaptic(coverStarViewModel, cover, haptic)

fun onRefreshVerification(pageViewModel: NormalSearchViewModel, pagingItems: LazyPagingItems<CartoonCover>, exception: SearchNeedVerificationBusinessException): Unit? =
    handleSearchNeedVerification(pageViewModel, pagingItems, exception)

fun onAppendVerification(pageViewModel: NormalSearchViewModel, pagingItems: LazyPagingItems<CartoonCover>, exception: SearchNeedVerificationBusinessException): Unit? =
    handleSearchNeedVerificationInList(pageViewModel, pagingItems, exception)

/**
 * Paging's retry re-attempts only the load that failed, while refresh below discards the loaded
 * pages and starts again from the first.
 */
fun retryPaging(pagingItems: LazyPagingItems<*>): Unit? {
    pagingItems.retry()
    return Unit
}

fun refreshPaging(pagingItems: LazyPagingItems<*>): Unit? {
    pagingItems.refresh()
    return Unit
}

/**
 * toList builds a new list, so later changes to the source do not show up in the snapshot.
 */
fun listSnapshot(list: List<*>): List<*> = list.toList()

/**
 * The list's result rows (HistoryPagingLambda kind 2): each cover (a tap opens its detail, a long press
 * stars it) with its title and intro, then the footer of the paged load.
 */
fun buildSearchResultItems(
    pagingItems: LazyPagingItems<CartoonCover>,
    starSet: Set<String>,
    navController: NavHostController,
    coverStarVm: CoverStarViewModel,
    haptic: HapticFeedback,
    pageViewModel: NormalSearchViewModel,
    scope: LazyListScope,
): Unit? {
    // The three handlers are created on each call, and every row lambda below captures them.
    val onOpen = NormalSearchCoverCallback(navController, 2)
    val onStar = NormalSearchErrorHandler(coverStarVm, haptic, 2)
    val onAppendVerify = NormalSearchErrorHandler(pageViewModel, pagingItems, 1)
    with(scope) {
        items(
            pagingItems.itemCount,
        ) { index ->
            val item = pagingItems[index] ?: return@items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = 4.dp),
            ) {
                // The cover is fixed at 100.dp wide, and its starred state is worked out per row
                // from starSet on each composition.
                CartoonCardWithCover(
                    Modifier.width(100.dp),
                    item.toIdentify() in starSet,
                    item,
                    { onOpen(it) },
                    { onStar(it) },
                    true,
                )

                Spacer(modifier = Modifier.width(10.dp))

                // The weight gives the text the width left after the 100.dp cover and the 10.dp
                // spacer. fillMaxHeight together with the Row's IntrinsicSize.Min height makes the
                // column as tall as the taller of the cover and the text.
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .fillMaxHeight()
                        .padding(vertical = 4.dp),
                ) {
                    Text(
                        text = item.title,
                        color = V2Tokens.textPrimary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // A null intro shows as empty text, but its 8.dp top padding is still applied.
                    Text(
                        text = item.intro ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = V2Tokens.textSecondary,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        // The footer comes after all item slots, and verification errors raised while appending go
        // to onAppendVerify.
        pagingCommonSourceSearch(pagingItems) { exception -> onAppendVerify(exception) }
    }
    return Unit
}
