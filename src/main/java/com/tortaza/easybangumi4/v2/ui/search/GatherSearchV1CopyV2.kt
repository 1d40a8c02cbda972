package com.tortaza.easybangumi4.v2.ui.search

import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchErrorHandler
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.CartoonCardStyleCommon
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.common.pagingCommonSourceSearchHor
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** The gather search: the keyword in every source at once, a row of results per source. */
@Composable
fun ColumnScope.GatherSearchV1CopyV2(viewModel: SearchViewModel) {
    val (gatherViewModel, items) = gatherSearch(viewModel) ?: return
    val itemKey = remember { OverviewResultDispatcher(4) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth().weight(1f),
        contentPadding = PaddingValues(bottom = 88.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { Column(Modifier.padding(horizontal = 12.dp)) { lambda_1() } }
        items(items, key = { itemKey.invoke(it) as Any }) { item ->
            GatherSearchItemV2(item, gatherViewModel)
        }
    }
}

/** One source's row: its name, then its results sideways, paged, with their states at the end. */
@Composable
internal fun GatherSearchItemV2(item: GatherSearchViewModel.GatherSearchItem, gatherViewModel: GatherSearchViewModel) {
    val covers = item.flow.collectAsLazyPagingItems()
    val coverStarVm = viewModel { CoverStarViewModel() }
    val starSet = coverStarVm.stateFlow.collectAsState().value.identifySet
    val navController = LocalNavController.current
    val haptic = LocalHapticFeedback.current
    val onClick = remember(navController) { ResultClickHandler(navController, 0) }
    val onLongClick = remember(coverStarVm, haptic) { ItemActionHandler(coverStarVm, 0, haptic) }
    Column {
        Text(
            text = item.searchComponent.source.label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = V2Tokens.textPrimary,
            fontSize = 15.sp,
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(190.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(covers.itemCount, key = covers.itemKey { it.id }) { index ->
                val cover = covers[index] ?: return@items
                CartoonCardStyleCommon(
                    Modifier.width(100.dp),
                    cover.toIdentify() in starSet,
                    cover,
                    { onClick.invoke(it) },
                    { onLongClick.invoke(it) },
                    true,
                )
            }
            val onNeed: (SearchNeedVerificationBusinessException, () -> Unit) -> Unit = { exception, retry ->
                gatherViewModel.onNeedVerification(item.searchComponent, exception, retry)
            }
            pagingCommonSourceSearchHor(covers) { exception -> GatherSearchErrorHandler(onNeed, 1, covers)(exception) }
        }
    }
}

/**
 * The gather view model searching [viewModel]'s keyword in every source, with its items; null while
 * the sources load or when there are none, which it shows instead.
 */
@Composable
internal fun gatherSearch(viewModel: SearchViewModel): Pair<GatherSearchViewModel, List<GatherSearchViewModel.GatherSearchItem>>? {
    val gatherViewModel = viewModel { GatherSearchViewModel() }
    val keyword by viewModel.searchRequestFlow.collectAsState()
    val sources by viewModel.searchSources.collectAsState()
    LaunchedEffect(keyword, sources) { sources?.let { gatherViewModel.search(keyword, it) } }
    val items by gatherViewModel.searchItems.collectAsState()
    val list = sources
    if (list == null) {
        LoadingPage(Modifier.fillMaxSize())
        return null
    }
    if (list.isEmpty()) {
        EmptyPage(Modifier.fillMaxSize(), stringResource(R.string.no_source))
        return null
    }
    return gatherViewModel to items
}

/** The list key of a source's row. */
fun gatherSearchItemKey(item: GatherSearchViewModel.GatherSearchItem): Any = item.searchComponent.source.key

/** Restart of [GatherSearchV1CopyV2] for a composer passed by hand. */
fun recomposeGatherSearch(scope: ColumnScope, viewModel: SearchViewModel, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { scope.GatherSearchV1CopyV2(viewModel) }
    return Unit
}

/**
 * Long-press hint, tinted with the secondary text token rather than the default content colour.
 */
private val lambda_1: @Composable () -> Unit =
    {
        Text(
            text = stringResource(R.string.long_press_to_star),
            color = V2Tokens.textSecondary
        )
    }

// Targets of GatherSearchErrorHandler (ui/search_migrate/search/gather).

/** A row's source asks for verification: [onNeed] opens the page, and the row's load is retried after it. */
fun requestVerification(
    onNeed: (SearchNeedVerificationBusinessException, () -> Unit) -> Any?,
    covers: LazyPagingItems<*>,
    exception: SearchNeedVerificationBusinessException,
): Any? = onNeed(exception) { covers.retry() }

fun handleVerification(
    onNeed: (SearchNeedVerificationBusinessException, () -> Unit) -> Any?,
    covers: LazyPagingItems<*>,
    exception: SearchNeedVerificationBusinessException,
): Any? = requestVerification(onNeed, covers, exception)
