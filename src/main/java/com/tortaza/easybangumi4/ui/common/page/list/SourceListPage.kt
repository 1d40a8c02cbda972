/*
 * Draws one source list page as an adaptive grid of cover cards fed by a paged flow, with a
 * scroll-to-top button over it. The list view model is keyed per page, so each list keeps its own
 * pager. The star view model uses the default key, so pages in the same store owner share it and
 * its set of starred identify keys. The grid's item block is a remembered object rebuilt when its
 * inputs change. The remaining functions each run one action and return Unit.
 */
package com.tortaza.easybangumi4.ui.common.page.list

import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.CartoonCardWithCover
import com.tortaza.easybangumi4.ui.common.FastScrollToTopFab
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.common.pagingCommon
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** A paged grid of [page]'s covers: a tap opens the title, a long press stars it. */
@Composable
fun SourceListPage(page: SourcePage.SingleCartoonPage, key: String) {
    // The key is prefixed and per page, so two pages in one store owner each get their own
    // SourceListViewModel. The factory runs only when no model exists for that key, so a later
    // page argument under the same key is ignored.
    val viewModel = viewModel(key = "source-list-$key") { SourceListViewModel(page) }
    // Items are requested as the grid reads them, so loading follows scrolling.
    val items = viewModel.flow.collectAsLazyPagingItems()
    val coverStarVm = viewModel { CoverStarViewModel() }
    // A new State gives a new set, which rebuilds the remembered item block below.
    val starSet = coverStarVm.stateFlow.collectAsState().value.identifySet
    val navController = LocalNavController.current
    val haptic = LocalHapticFeedback.current
    val gridState = rememberLazyGridState()
    // The block is keyed on every input it uses, so a change to stars or navigation rebuilds it.
    // The presentation object is a singleton and needs no key.
    val content = remember(items, starSet, navController, coverStarVm, haptic) {
        LazyGridItemsLambda(items, starSet, CartoonPagePresentation, navController, coverStarVm, haptic, 0)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Adaptive 100dp columns: on a 360dp-wide screen, 344dp remain after the side padding,
        // which with 8dp spacing fits three columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(100.dp),
            state = gridState,
            contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 88.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            content.invoke(this)
        }
        // Drawn after the grid inside the Box, so it sits above the grid.
        FastScrollToTopFab(gridState, 10)
    }
}

/**
 * The grid's items (LazyGridItemsLambda): a card per cover of [items], starred when in [starSet];
 * a tap opens the title, a long press stars it; then the paged list's loading and error cells.
 */
fun gridItemsFirst(
    items: LazyPagingItems<CartoonCover>,
    starSet: Set<*>,
    presentation: CartoonPagePresentation,
    navController: NavHostController,
    coverStarVm: CoverStarViewModel,
    haptic: HapticFeedback,
    scope: LazyGridScope,
): Unit? {
    // The three action objects are built on each call from the page's nav controller, star view
    // model and haptic.
    val onOpen = CoverActionFunction(navController, 0)
    val onStar = CoverStarAction(coverStarVm, haptic, 0)
    val itemKey = PagingIndexLambda(items, 0)
    // Lazy grid keys must be unique. Reading items[index] inside a cell triggers loading near that
    // index, and a null placeholder draws an empty cell.
    scope.items(items.itemCount, key = { itemKey(it) as Any }) { index ->
        val cover = items[index] ?: return@items
        Column {
            // The starred flag uses the same identify-key form that the star view model builds
            // from stored rows.
            CartoonCardWithCover(
                Modifier.fillMaxWidth(),
                cover.toIdentify() in starSet,
                cover,
                { onOpen(it) },
                { onStar(it) },
                true,
            )
            // Titles longer than two lines end in an ellipsis.
            Text(
                cover.title,
                modifier = Modifier.padding(top = 4.dp),
                color = V2Tokens.textPrimary,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
    // The paging status cells go after all the cover cells.
    scope.pagingCommon(items)
    return Unit
}

/**
 * Same as gridItemsFirst, argument for argument.
 */
fun gridItemsSecond(
    items: LazyPagingItems<CartoonCover>,
    starSet: Set<*>,
    presentation: CartoonPagePresentation,
    navController: NavHostController,
    coverStarVm: CoverStarViewModel,
    haptic: HapticFeedback,
    scope: LazyGridScope,
): Unit? = gridItemsFirst(items, starSet, presentation, navController, coverStarVm, haptic, scope)

// Targets of CoverActionFunction, CoverStarAction and PagingIndexLambda: a tap opens the title, a
// long press stars it with the long-press pulse, and an index gives the item's key.

fun navigateToCoverFirst(navController: NavHostController, cover: CartoonCover): Unit? {
    // Opens the title through the navigationDetailed extension with the whole cover.
    navController.navigationDetailed(cover)
    return Unit
}

/**
 * This and the next two forward unchanged to navigateToCoverFirst.
 */
fun navigateToCoverSecond(navController: NavHostController, cover: CartoonCover): Unit? = navigateToCoverFirst(navController, cover)
fun navigateToCoverThird(navController: NavHostController, cover: CartoonCover): Unit? = navigateToCoverFirst(navController, cover)
fun navigateToCoverFourth(navController: NavHostController, cover: CartoonCover): Unit? = navigateToCoverFirst(navController, cover)

/**
 * Unlike onCollectLongClick, this dispatches the star before the pulse and always goes through
 * dispatchStar, so the tag dialog can appear.
 */
fun coverStarActionFirst(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? {
    coverStarViewModel.dispatchStar(cover)
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    return Unit
}

/**
 * This and the next two forward unchanged to coverStarActionFirst.
 */
fun coverStarActionSecond(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? = coverStarActionFirst(coverStarViewModel, cover, haptic)
fun coverStarActionThird(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? = coverStarActionFirst(coverStarViewModel, cover, haptic)
fun coverStarActionFourth(coverStarViewModel: CoverStarViewModel, cover: CartoonCover, haptic: HapticFeedback): Unit? = coverStarActionFirst(coverStarViewModel, cover, haptic)

/** The key of the item at [index]: the cover's identity once loaded, else the index. */
fun pagingIndexFirst(items: LazyPagingItems<CartoonCover>, index: Int): Any = items.peek(index)?.toIdentify() ?: index

/**
 * Through pagingIndexFirst, peek reads without triggering a load, so computing keys never fetches
 * pages. An unloaded slot keys by its index, so slot 12 has the key 12.
 */
fun pagingIndexSecond(items: LazyPagingItems<CartoonCover>, index: Int): Any = pagingIndexFirst(items, index)
