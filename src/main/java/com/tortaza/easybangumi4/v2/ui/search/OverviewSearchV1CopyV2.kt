package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.entity.toIdentify
import com.tortaza.easybangumi4.ui.common.CartoonCardStyleCommon
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.ErrorPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.PagingRetry
import com.tortaza.easybangumi4.ui.common.VerificationPrompt
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.overview.OverviewContentState
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import kotlinx.coroutines.CoroutineScope

/**
 * The overview search: every source's results in one grid, titles that contain the keyword first.
 * The rail above picks all sources or one (whose results then page on); it shows each source's
 * count and whether it still loads. Sources that ask for verification show a card first.
 */
@Composable
fun ColumnScope.OverviewSearchV1CopyV2(viewModel: SearchViewModel) {
    val keyword by viewModel.searchRequestFlow.collectAsState()
    val (gatherViewModel, items) = gatherSearch(viewModel) ?: return
    val pages = items.map { item ->
        key(item.searchComponent.source.key) { V2OverviewPage(item.searchComponent, item.flow.collectAsLazyPagingItems()) }
    }
    val selected = rememberSaveable(keyword) { mutableIntStateOf(-1) }
    val onSelectKey = remember(pages) { ItemActionHandler(selected, 3, pages) }
    val selectedIndex = selected.intValue.takeIf { it in pages.indices } ?: -1
    val selectedPage = pages.getOrNull(selectedIndex)

    val navController = LocalNavController.current
    val coverStarVm = viewModel { CoverStarViewModel() }
    val starSet = coverStarVm.stateFlow.collectAsState().value.identifySet
    val onOpen = rememberUpdatedState<(V2OverviewResult) -> Unit> { navController.navigationDetailed(it.cover) }

    val newList = remember { OverviewEmptyProvider() }
    @Suppress("UNCHECKED_CAST")
    val results = newList.invoke() as ArrayList<V2OverviewResult>
    (selectedPage?.let { listOf(it) } ?: pages).forEach { page ->
        val sourceIndex = pages.indexOf(page)
        // The items are peeked: only the chosen source's grid asks for more pages.
        for (index in 0 until page.page.itemCount) {
            val cover = page.page.peek(index) ?: continue
            results.add(V2OverviewResult(page.source.source.key, page.source.source.label, sourceIndex, index, cover))
        }
    }
    val matches = remember(keyword) { TitleResultHandler(keyword, 0) }
    @Suppress("UNCHECKED_CAST")
    val pinned = newList.invoke() as ArrayList<V2OverviewResult>
    results.filterTo(pinned) { matches.invoke(it) == true }
    results.removeAll(pinned.toSet())
    val verifications = pages.mapNotNull { page ->
        val error = (page.page.loadState.refresh as? LoadState.Error)?.error
            ?: (page.page.loadState.append as? LoadState.Error)?.error
        (error as? SearchNeedVerificationBusinessException)?.let { exception ->
            val retry = VerificationRetryHandler(page, gatherViewModel, keyword)
            V2OverviewVerification(page.source, exception) { SearchSecondaryAction(exception, retry, page).invoke() }
        }
    }
    val contentState = OverviewContentState.of(
        (selectedPage?.let { listOf(it) } ?: pages).map { it.page.loadState.refresh },
        results.size + pinned.size,
    )

    OverviewSourceRailV2(pages, selectedIndex) { onSelectKey.invoke(it) }
    val content = OverviewContentRenderer(
        results, contentState, selectedPage, pages, selectedIndex, keyword, verifications,
        gatherViewModel, onOpen, starSet, navController, coverStarVm, pinned,
    )
    LazyVerticalGrid(
        columns = GridCells.Adaptive(100.dp),
        modifier = Modifier.fillMaxWidth().weight(1f),
        contentPadding = PaddingValues(8.dp, 4.dp, 8.dp, 88.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        content.invoke(this)
    }
}

/**
 * The grid: verification cards, the summary, the titles matching [keyword] then the others, the
 * chosen source's loading more, and the state when there is nothing to show.
 */
fun overviewGridContent(
    gridResults: ArrayList<V2OverviewResult>,
    contentState: OverviewContentState,
    searchPage: V2OverviewPage?,
    sources: List<V2OverviewPage>,
    selectedSourceIndex: Int,
    keyword: String,
    verifications: List<V2OverviewVerification>,
    gatherViewModel: GatherSearchViewModel,
    onOpen: State<(V2OverviewResult) -> Unit>,
    starSet: Set<String>,
    navController: NavHostController,
    coverStarViewModel: CoverStarViewModel,
    pinned: ArrayList<V2OverviewResult>,
    scope: LazyGridScope,
): Unit? = with(scope) {
    items(verifications, key = { OverviewResultDispatcher(3).invoke(it) as Any }, span = { verificationItemSpan(this, it) }) {
        OverviewVerificationV2(it) { it.retry() }
    }
    if (contentState == OverviewContentState.Content) {
        item(key = "summary", span = { spanForHeader(this) }) {
            OverviewSourcesV2(keyword, sources)
        }
    }
    val onClick = ResultClickHandler(onOpen, 1)
    val groups = listOf(R.string.search_overview_match_order to pinned, R.string.search_overview_all_results to gridResults)
    for ((title, results) in groups) {
        if (results.isEmpty()) continue
        item(key = "header-$title", span = { spanForHeader(this) }) {
            Text(
                stringResource(title),
                modifier = Modifier.padding(top = 4.dp).semantics { OverviewResultDispatcher(9).invoke(this) },
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
            )
        }
        items(results, key = { OverviewResultDispatcher(0).invoke(it) as Any }, contentType = { OverviewResultDispatcher(1).invoke(it) }) { result ->
            if (selectedSourceIndex >= 0) searchPage?.page?.get(result.resultIndex)
            val haptic = androidx.compose.ui.platform.LocalHapticFeedback.current
            OverviewCoverCardV2(
                result = result,
                star = result.cover.toIdentify() in starSet,
                showSource = selectedSourceIndex < 0,
                onClick = { onClick.invoke(result) },
                onLongClick = { ItemActionHandler({ it: Any? -> coverStarViewModel.dispatchStar(it as CartoonCover) }, 2, haptic).invoke(result.cover) },
            )
        }
    }
    if (searchPage != null && searchPage.page.itemCount > 0) {
        item(key = "append", span = { spanForAppendState(this) }) {
            OverviewAppendStateV2(searchPage, VerificationRetryHandler(searchPage, gatherViewModel, keyword))
        }
    }
    if (contentState != OverviewContentState.Content) {
        item(key = "state", span = { spanForEmpty(this) }) {
            OverviewContentStateV2(contentState, SearchThunk(searchPage, 0, sources))
        }
    }
    Unit
}

/** The rail: all sources, then each source with its count and a spinner while its first page loads. */
@Composable
internal fun OverviewSourceRailV2(pages: List<V2OverviewPage>, selectedIndex: Int, onSelect: (String?) -> Any?) {
    val select = { it: Any? -> onSelect(it as String?) }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item(key = "all") {
            OverviewSourceChipV2(
                label = stringResource(R.string.all_word),
                selected = selectedIndex < 0,
                loading = pages.any { it.page.loadState.refresh is LoadState.Loading },
                count = pages.sumOf { it.page.itemCount },
                onClick = SearchCallbackProvider(select, 0),
            )
        }
        items(pages.size, key = { ResultClickHandler(pages, 2).invoke(it) as Any }) { index ->
            val page = pages[index]
            OverviewSourceChipV2(
                label = page.source.source.label,
                selected = index == selectedIndex,
                loading = page.page.loadState.refresh is LoadState.Loading,
                count = page.page.itemCount,
                onClick = SearchThunk(select, 1, page.source.source),
            )
        }
    }
}

@Composable
private fun OverviewSourceChipV2(label: String, selected: Boolean, loading: Boolean, count: Int, onClick: () -> Any?) {
    Row(
        modifier = Modifier
            .background(if (selected) V2Theme.colors.accentContainer else V2Tokens.surfaceMuted, RoundedCornerShape(16.dp))
            .clickable { onClick.invoke() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(label, color = if (selected) V2Theme.colors.accent else V2Tokens.textPrimary, fontSize = 13.sp)
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(12.dp), strokeWidth = 1.5.dp)
        } else {
            Text("$count", color = V2Tokens.textSecondary, fontSize = 11.sp)
        }
    }
}

/** The line over the results: the keyword and how many results each source found. */
@Composable
internal fun OverviewSourcesV2(keyword: String, sources: List<V2OverviewPage>) {
    val counts = sources.filter { it.page.itemCount > 0 }
        .joinToString(" · ") { "${it.source.source.label} ${it.page.itemCount}" }
    Text(
        text = counts,
        modifier = Modifier.semantics { TitleResultHandler(keyword, 1).invoke(this) },
        color = V2Tokens.textSecondary,
        fontSize = 12.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}

/** One result: cover, title and (with all sources shown) the source's name. */
@Composable
internal fun OverviewCoverCardV2(
    result: V2OverviewResult,
    star: Boolean,
    showSource: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Column {
        CartoonCardStyleCommon(Modifier.fillMaxWidth(), star, result.cover, { onClick() }, { onLongClick() }, true)
        if (showSource) Text(result.sourceLabel, color = V2Tokens.textSecondary, fontSize = 10.sp, maxLines = 1)
    }
}

/** A source that asks for verification before it answers; [onVerify] opens its page. */
@Composable
internal fun OverviewVerificationV2(verification: V2OverviewVerification, onVerify: () -> Any?) {
    Column(
        modifier = Modifier.fillMaxWidth().background(V2Tokens.surfaceMuted, RoundedCornerShape(8.dp)).padding(8.dp),
    ) {
        Text(verification.source.source.label, color = V2Tokens.textPrimary)
        VerificationPrompt(Modifier.fillMaxWidth()) { onVerify() }
    }
}

/** The chosen source's end of results: loading more, or the error or verification that stopped it. */
@Composable
internal fun OverviewAppendStateV2(page: V2OverviewPage, onVerify: (SearchNeedVerificationBusinessException) -> Any?) {
    when (val append = page.page.loadState.append) {
        is LoadState.Loading -> LoadingPage(Modifier.fillMaxWidth())
        is LoadState.Error -> {
            val error = append.error
            if (error is SearchNeedVerificationBusinessException) {
                VerificationPrompt(Modifier.fillMaxWidth()) { SearchSecondaryAction(error, { onVerify(it as SearchNeedVerificationBusinessException) }, page).invoke() }
            } else {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error.message ?: error.toString(), color = V2Tokens.textSecondary, maxLines = 3)
                    TextButton(onClick = { SearchThunk(page, 0, listOf(page)).invoke() }, content = lambda_1)
                }
            }
        }
        is LoadState.NotLoading -> Unit
    }
}

/** Nothing to show: loading, nothing found, or the failure with [onRetry]. */
@Composable
internal fun OverviewContentStateV2(state: OverviewContentState, onRetry: () -> Any?) {
    when (state) {
        OverviewContentState.Content -> Unit
        OverviewContentState.Loading -> LoadingPage(Modifier.fillMaxWidth())
        OverviewContentState.Empty -> EmptyPage(Modifier.fillMaxWidth())
        is OverviewContentState.Error -> ErrorPage(Modifier.fillMaxWidth(), state.message, clickEnable = true, retry = { onRetry() })
    }
}

/** A fresh list of results. */
fun overviewEmpty(): ArrayList<V2OverviewResult> = ArrayList()

fun resultKey(result: V2OverviewResult): Any = "${result.sourceKey}:${result.resultIndex}"

fun resultContentType(result: V2OverviewResult): Any = "result"

/** The source a result belongs to. */
fun resultGroupKey(result: V2OverviewResult): Any = result.sourceKey

fun verificationKey(verification: V2OverviewVerification): Any = "verify:${verification.source.source.key}"

fun spanForHeader(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun spanForVerification(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun spanForAppendState(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun spanForEmpty(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun verificationItemSpan(scope: LazyGridItemSpanScope, verification: V2OverviewVerification): GridItemSpan =
    spanForVerification(scope)

/** Group headers are headings. */
fun applyDefaultSemantics(receiver: SemanticsPropertyReceiver): Unit? {
    receiver.heading()
    return Unit
}

/** The summary says which keyword it counts. */
fun applyKeywordSemantics(keyword: String, receiver: SemanticsPropertyReceiver): Unit? {
    receiver.stateDescription = keyword
    return Unit
}

/** Whether a result's title contains the keyword (case aside): those show first. */
fun matchesKeyword(keyword: String, result: V2OverviewResult): Boolean =
    keyword.isNotBlank() && result.cover.title.contains(keyword.trim(), ignoreCase = true)

/** A result's tap: [onOpen] as it is now. */
fun selectResult(onOpen: State<(V2OverviewResult) -> Unit>, result: V2OverviewResult): Unit? {
    onOpen.value(result)
    return Unit
}

/** The rail's key of the source at [index]. */
fun pageSourceAt(index: Int, pages: List<V2OverviewPage>): Any = pages[index].source.source.key

/** The rail picks a source by key; null (or an unknown key) is all sources. */
fun selectSourceByKey(selected: MutableIntState, pages: List<V2OverviewPage>, key: String?): Unit? {
    selected.intValue = pages.indexOfFirst { it.source.source.key == key }
    return Unit
}

/** Picks the source at [index] through [onSelect] as it is now; [key] is that source's key. */
fun selectSourceIndex(key: String, onSelect: State<(String?) -> Unit>, index: Int): Unit? {
    onSelect.value(key.takeIf { index >= 0 })
    return Unit
}

fun onAllSourcesClick(onSelect: (String?) -> Any?): Unit? {
    onSelect(null)
    return Unit
}

fun selectSource(onSelect: (String?) -> Any?, source: Source): Unit? {
    onSelect(source.key)
    return Unit
}

/** Retries [page], or with no page every source whose load failed. */
fun onPageClick(page: V2OverviewPage?, pages: List<V2OverviewPage>): Unit? {
    (page?.let { listOf(it) } ?: pages).forEach {
        if (it.page.loadState.refresh is LoadState.Error || it.page.loadState.append is LoadState.Error) it.page.retry()
    }
    return Unit
}

/** A long press on a result: stars it through [onStar], with the long-press pulse. */
fun dispatchCoverWithHaptic(onStar: (CartoonCover) -> Any?, haptic: HapticFeedback, cover: CartoonCover): Unit? {
    onStar(cover)
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    return Unit
}

/** A verification card's button: hands the exception to [onVerify]. */
fun requestVerification(
    exception: SearchNeedVerificationBusinessException,
    onVerify: (SearchNeedVerificationBusinessException) -> Any?,
    page: V2OverviewPage,
): Unit? {
    onVerify(exception)
    return Unit
}

/** Opens the verification page of [page]'s source and, once passed, retries its load. */
fun retryVerification(
    gatherViewModel: GatherSearchViewModel,
    keyword: String,
    page: V2OverviewPage,
    exception: SearchNeedVerificationBusinessException,
): Unit? {
    gatherViewModel.onNeedVerification(page.source, exception, page.page::retry)
    return Unit
}

/** Restart of [OverviewSearchV1CopyV2] for a composer passed by hand. */
fun recomposeOverviewSearch(scope: ColumnScope, viewModel: SearchViewModel, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { scope.OverviewSearchV1CopyV2(viewModel) }
    return Unit
}

fun recomposeOverviewPage(page: V2OverviewPage, onVerify: (SearchNeedVerificationBusinessException) -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { OverviewAppendStateV2(page, onVerify) }
    return Unit
}

fun recomposeOverviewVerification(verification: V2OverviewVerification, onVerify: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { OverviewVerificationV2(verification, onVerify) }
    return Unit
}

fun recomposeOverviewContent(state: OverviewContentState, onRetry: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { OverviewContentStateV2(state, onRetry) }
    return Unit
}

fun recomposeOverviewSources(keyword: String, sources: List<V2OverviewPage>, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { OverviewSourcesV2(keyword, sources) }
    return Unit
}

// Content of the retry TextButton
private val lambda_1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.click_to_retry)
        )
    }
