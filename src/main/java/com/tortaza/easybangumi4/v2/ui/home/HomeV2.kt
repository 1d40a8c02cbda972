/*
 * Builds the home tab from two view models. HomeViewModel's state picks one of three views: a
 * loading page, an empty page that leads to the source manager, or the chosen source's pages.
 * ContinueWatchingViewModel's item adds a resume bar beneath them. One remembered boolean,
 * showSourceSheet, decides whether the source sheet covers the screen, and the bar's switch button
 * and the sheet's select, dismiss and manage actions all read or write it through handler objects.
 * Picking a source asks the view model to change its selection, and AnimatedContent then swaps the
 * old source's pages for the new one's, keyed on the source key. The top-level functions after the
 * composables do the small steps: opening and closing the sheet, navigating, and restarting the
 * bar with a composer.
 */
package com.tortaza.easybangumi4.v2.ui.home

import com.tortaza.easybangumi4.ui.main.home.HomeAppBarAction
import com.tortaza.easybangumi4.ui.main.home.HomeNavigationAction
import com.tortaza.easybangumi4.ui.main.home.HomeStateAction
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.navigationSearch
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.TabPageIndexAction
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.page.CartoonPageScaffold
import com.tortaza.easybangumi4.ui.main.home.ContinueWatchingViewModel
import com.tortaza.easybangumi4.ui.main.home.HomeViewModel
import com.tortaza.easybangumi4.ui.main.home.resumeEnterData
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabs
import kotlinx.coroutines.launch

/**
 * The home tab: the chosen source's home pages (a tab each), the bar to switch source or search,
 * and the last watched title to resume. Without sources it leads to the source manager.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeV2() {
    // viewModel with an initializer creates the HomeViewModel once per ViewModelStoreOwner and
    // returns that same instance on later recompositions, so the selection is kept across them.
    val viewModel = viewModel { HomeViewModel() }
    // collectAsState needs a StateFlow here and turns it into Compose state, so each emission
    // recomposes HomeV2 with the latest isLoading, pageComponents and selection.
    val state by viewModel.stateFlow.collectAsState()
    val continueWatching = viewModel { ContinueWatchingViewModel() }
    // lastWatched is null when there is nothing to resume, and the resume bar below is only
    // composed when it is non-null.
    val lastWatched by continueWatching.item.collectAsState()
    val navController = LocalNavController.current
    // The sheet flag is held in plain remember rather than in the view model, so it starts false
    // each time HomeV2 enters composition.
    val showSourceSheet = remember { mutableStateOf(false) }
    // The handlers are remembered so their identity stays fixed across recompositions, and the
    // ones holding navController are rebuilt only when the controller changes.
    val onSwitch = remember { HomeStateLambda(showSourceSheet, 0) }
    val onHideSheet = remember { HomeStateLambda(showSourceSheet, 1) }
    val onManage = remember(navController) { HomeTargetLambda(navController, 1) }
    val onSearch = remember(navController) { HomeStateAction(navController, 2) }
    val onSheetManage = remember(navController) { HomeNavigationAction(navController, showSourceSheet, 1) }
    // AnimatedContent's transitionSpec invokes this with its transition scope and casts the result
    // to ContentTransform, so whatever it returns must be one.
    val transform = remember { HomeSelectorLambda(2) }
    Box(modifier = Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title falls back to the localized home string whenever selection or its source
            // is null.
            HomeV2TopAppBar(
                title = state.selection?.source?.label ?: stringResource(R.string.home),
                scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                onSearch = onSearch,
                onSwitch = { onSwitch.invoke() },
            )
            // weight(1f) gives the pages all the height left after the bar and the optional resume
            // bar, which keeps the resume bar at the bottom.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Order matters: isLoading is checked first, so an empty list while loading shows
                // the spinner, not the no-source page.
                when {
                    state.isLoading -> LoadingPage(Modifier.fillMaxSize())
                    // With no page components, the empty page offers a single button that reaches
                    // the source manager through onManage.
                    state.pageComponents.isEmpty() -> EmptyPage(Modifier.fillMaxSize(), stringResource(R.string.no_source)) {
                        HomeV2Singletons.lambda5()
                        TextButton(onClick = { onManage.invoke() }, content = HomeV2Singletons.lambda1)
                    }
                    else -> AnimatedContent(
                        targetState = state.selection,
                        transitionSpec = { transform.invoke(this) as ContentTransform },
                        contentKey = { it?.source?.key },
                    ) { component ->
                        if (component != null) HomePagesV2(component)
                    }
                }
            }
            // The resume action opens the detail screen with the item's id, its source and
            // resumeEnterData(item). Dismissing is left to the view model.
            lastWatched?.let { item ->
                ContinueWatchingBar(
                    item = item,
                    onResume = { navController.navigationDetailed(item.id, item.source, resumeEnterData(item)) },
                    onDismiss = { continueWatching.dismiss() },
                )
            }
        }
        // This is drawn after the Column in the same Box, so the sheet's scrim lies over the bar,
        // the pages and the resume bar. Selecting a source first changes the selection and then
        // hides the sheet. Both selecting and dismissing go through onHideSheet.
        if (showSourceSheet.value) {
            HomeSourceSelectorV2(
                pageComponents = state.pageComponents,
                selection = state.selection,
                onSelect = {
                    viewModel.changeSelectionSource(it.source.key)
                    onHideSheet.invoke()
                },
                onManage = onSheetManage,
                onDismiss = { onHideSheet.invoke() },
            )
        }
    }
}

/** The home bar: [title] (the chosen source), the search and the switch-source buttons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeV2TopAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    onSearch: () -> Any?,
    onSwitch: () -> Any?,
) {
    // Each button builds a new HomeAppBarAction on every click, passing 0 with onSearch and 1 with
    // onSwitch, and invokes it at once.
    TopAppBar(
        title = { Text(title, color = V2Tokens.textPrimary) },
        actions = {
            IconButton(onClick = { HomeAppBarAction(0, onSearch)() }, content = HomeV2Singletons.lambda3)
            IconButton(onClick = { HomeAppBarAction(1, onSwitch)() }, content = HomeV2Singletons.lambda2)
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = V2Tokens.warmBackground),
        scrollBehavior = scrollBehavior,
    )
}

/** A source's home pages: one page alone, or a tab each over a pager. */
@Composable
private fun HomePagesV2(component: PageComponent) {
    // The pages are cached per component instance, so choosing another source fetches them again.
    val pages = remember(component) { component.getPages() }
    // The source key prefixes each page label to form CartoonPageScaffold's second argument. For
    // example, key abc and label Weekly give abc/Weekly, so the same label under two sources
    // yields two different strings.
    val prefix = component.source.key
    // A single page is shown alone, with no tabs or pager, and the return keeps the pager code
    // below from running.
    if (pages.size == 1) {
        CartoonPageScaffold(pages[0], "$prefix/${pages[0].label}")
        return
    }
    // pageCount is rebuilt only when the number of pages changes, and the pager's count lambda
    // casts its result to Int.
    val pageCount = remember(pages.size) { TabPageIndexAction(pages.size, 1) }
    val pagerState = rememberPagerState { pageCount() as Int }
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize()) {
        // The tab row reads pagerState.currentPage, so it follows the pager. A tap launches
        // animateScrollToPage in the remembered scope because that scroll is a suspend call, which
        // a click handler cannot run directly.
        V2ScrollableTabs(
            tabs = pages.map { it.label },
            selectedIndex = pagerState.currentPage,
            onSelect = { scope.launch { pagerState.animateScrollToPage(it) } },
        )
        // With userScrollEnabled false, swiping cannot change pages, so only the tabs move the
        // pager.
        HorizontalPager(pagerState, modifier = Modifier.fillMaxWidth().weight(1f), userScrollEnabled = false) { index ->
            CartoonPageScaffold(pages[index], "$prefix/${pages[index].label}")
        }
    }
}

/** The source sheet: the sources with home pages, the chosen one ticked, and the way to manage them. */
@Composable
private fun HomeSourceSelectorV2(
    pageComponents: List<PageComponent>,
    selection: PageComponent?,
    onSelect: (PageComponent) -> Unit,
    onManage: () -> Any?,
    onDismiss: () -> Unit,
) {
    // The LazyColumn uses this as the item key, with its result cast to Any. Compose requires
    // those keys to be unique, so each source key may appear only once in pageComponents.
    val key = remember { HomeSelectorLambda(1) }
    // The scrim fills the screen in 40% black and calls onDismiss on taps that reach it.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The panel is capped at 480dp tall, with rounded top corners on the surface colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 480.dp)
                .background(V2Tokens.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clickable(enabled = false) {}
                .padding(vertical = 8.dp),
        ) {
            // weight(1f) lets the title take the spare width, which pushes the manage button to
            // the end of the row.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.choose_source), modifier = Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 16.sp)
                TextButton(onClick = { onManage() }, content = { HomeV2Singletons.lambda4() })
            }
            LazyColumn {
                items(pageComponents, key = { key.invoke(it) as Any }) { component ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(component) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(component.source.label, modifier = Modifier.weight(1f), color = V2Tokens.textPrimary)
                        // The tick uses ==, so it follows PageComponent's equals, which is
                        // identity unless that class overrides it.
                        if (component == selection) {
                            Icon(Icons.Filled.Check, contentDescription = null, tint = V2Theme.colors.accent, modifier = Modifier.size(20.dp))
                        }
                    }
                }
            }
        }
    }
}

/** The source sheet's list key of a source. */
fun pageKey(component: PageComponent): Any = component.source.key

/** Switching source fades the pages. */
fun contentTransform(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn() togetherWith fadeOut()

/**
 * Sets the sheet flag to true. The Unit? return type matches the other handler targets in this
 * file.
 */
fun showSourceSheet(state: MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

/**
 * Writing false to a flag that is already false changes nothing, because mutableStateOf's default
 * policy skips equal values.
 */
fun hideSourceSheet(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

/** The way to the installed sources. */
fun openDestination(navController: NavHostController): Unit? {
    // navigate pushes the source manager route onto the back stack, so pressing back returns to
    // home.
    navController.navigate(V2Routes.sourceManager(0))
    return Unit
}

/** Restart of [HomeV2TopAppBar] for a composer passed by hand. */
@OptIn(ExperimentalMaterial3Api::class)
fun recomposeHomeV2TopAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    onSearch: () -> Any?,
    onSwitch: () -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Runs the bar through composeWith with the given composer and the changed mask with its
    // lowest bit set.
    composeWith(composer, changed or 1) { HomeV2TopAppBar(title, scrollBehavior, onSearch, onSwitch) }
    return Unit
}

// Targets of the home handlers of ui/main/home (HomeAppBarAction, HomeNavigationAction, HomeStateAction).

fun onSearchClick(callback: () -> Any?): Any? = callback()
/**
 * Both handlers call the callback and hand back its result unchanged, so a null from the callback
 * stays null.
 */
fun onMenuClick(callback: () -> Any?): Any? = callback()

/** The source sheet's manage button: the sheet [state] closes and the installed sources open. */
fun navigateWithState(navController: NavHostController, state: State<*>): Unit? {
    // The sheet flag is cleared first and the source manager opened second, and this returns
    // whatever openDestination returns.
    @Suppress("UNCHECKED_CAST")
    hideSourceSheet(state as MutableState<Boolean>)
    return openDestination(navController)
}

/**
 * Flips the flag, so two calls leave it where it started.
 */
fun toggleState(state: MutableState<Boolean>): Unit? {
    state.value = !state.value
    return Unit
}

/**
 * Behaves exactly like hideSourceSheet.
 */
fun resetState(state: MutableState<Boolean>): Unit? = hideSourceSheet(state)

/** The search route, from the bar's search button. */
fun navigateFromHome(navController: NavHostController): Unit? {
    // Calls navigationSearch with no arguments.
    navController.navigationSearch()
    return Unit
}
