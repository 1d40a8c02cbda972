/*
 * Runs the favourites tab on a StarViewModel, together with a MainViewModel taken from the
 * activity so that the selection can replace the app's bottom bar. StarV2 collects the view
 * model's state and picks a screen from it. When state.migrate is set, the migration page is
 * shown. Otherwise the page shows one of three headers (selection, search or plain) over the tag
 * tabs and the grid, plus whatever dialog state.dialog holds. User actions reach the view model
 * through handler objects remembered per view model, and the top-level functions below each
 * forward one action to a view model method and return Unit.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DriveFileMove
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Update
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.navigationCartoonTag
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.ui.common.EasyMutiSelectionDialog
import com.tortaza.easybangumi4.ui.common.EasyMutiSelectionDialogStar
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.proc.FilterList
import com.tortaza.easybangumi4.ui.common.proc.SortList
import com.tortaza.easybangumi4.ui.main.MainViewModel
import com.tortaza.easybangumi4.ui.main.star.StarBarAction
import com.tortaza.easybangumi4.ui.main.star.StarFilterSortAction
import com.tortaza.easybangumi4.ui.main.star.StarMigrateCallback
import com.tortaza.easybangumi4.ui.main.star.StarViewModel
import com.tortaza.easybangumi4.ui.main.star.StarViewModelCallback
import com.tortaza.easybangumi4.ui.common.proc.FilterWith
import com.tortaza.easybangumi4.ui.common.proc.SortBy
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.ui.main.star.StarViewModelAction as StarActions
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabs
import com.tortaza.easybangumi4.v2.ui.migrate.MigrateV2

/**
 * The favourites tab: a header (search, update, sort and filter menu), the tag tabs with their
 * counts, and the grid of the current tab, pulled down to check for updates. A long press starts a
 * selection: its header (count, select all, invert, leave) replaces the header, and its actions
 * (change tag, update, migrate, pin, delete) replace the bottom navigation. A migration started from
 * the selection shows here until it is left.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarV2() {
    val starViewModel: StarViewModel = viewModel { StarViewModel() }
    // LocalContext is cast to ViewModelStoreOwner, so this MainViewModel is scoped to the activity
    // rather than to this screen. The selection bar is set on that activity-scoped instance.
    val mainViewModel = viewModel(LocalContext.current as ViewModelStoreOwner) { MainViewModel() }
    val navController = LocalNavController.current
    // The by delegate reads the collected State, so every use of state below sees the latest
    // snapshot, and the tab recomposes when it changes.
    val state by starViewModel.stateFlow.collectAsState()

    // A running migration takes over the whole tab. The early return skips the headers, the grid
    // and the dialogs, and the back handler here leaves the migration instead of the screen.
    val migrate = state.migrate
    if (migrate != null) {
        val onMigrateBack = remember(starViewModel) { StarActions(starViewModel, 8) }
        BackHandler { onMigrateBack() }
        // The migration page's own back action uses the same handler as the system back.
        MigrateV2(migrate.infos, migrate.sourceKeys) { onMigrateBack() }
        return
    }

    // The effect is in the composition only while selecting. Its keys are the two view models, so
    // it restarts only if either instance changes, and it is disposed when isSelecting turns
    // false.
    if (state.isSelecting) {
        DisposableEffect(starViewModel, mainViewModel) {
            StarV2Callback(starViewModel, 1, mainViewModel).invoke(this) as DisposableEffectResult
        }
    }
    val onSelectionExit = remember(starViewModel) { StarViewModelAction(starViewModel, 1) }
    // These two back handlers have disjoint conditions. Selection takes back first, and search
    // claims it only when no selection is running. With neither active, both are disabled and back
    // passes on.
    BackHandler(enabled = state.isSelecting) { onSelectionExit() }
    val onSearchExit = remember(starViewModel) { StarActions(starViewModel, 1) }
    BackHandler(enabled = !state.isSelecting && state.searchQuery != null) { onSearchExit() }

    // pinnedScrollBehavior keeps the top bar fixed in place while letting it react to the grid's
    // scroll. Its nestedScrollConnection is the one handed to the grid below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The menu's open flag lives in this composable, not in the view model. onMenuToggle is
    // rebuilt only if this state object changes.
    val menuState = remember { mutableStateOf(false) }
    val onMenuToggle = remember(menuState) { StarHeaderAction(menuState, 1) }
    val onRefresh = remember(starViewModel) { StarViewModelAction(starViewModel, 2) }
    Column(Modifier.fillMaxSize()) {
        val query = state.searchQuery
        // Exactly one header is shown. Selection wins over search, and search wins over the plain
        // header, so a search query that is set during selection is not shown while selecting.
        when {
            state.isSelecting -> StarSelectionHeaderV2(
                state.selection.size,
                remember(starViewModel) { StarActions(starViewModel, 3) },
                remember(starViewModel) { StarActions(starViewModel, 4) },
                { onSelectionExit() },
            )
            query != null -> {
                // A FocusRequester is remembered while the search header is shown.
                // StarSearchHeaderV2 requests focus with it when the header appears, so the field
                // is ready for typing as soon as search starts.
                val focusRequester = remember { FocusRequester() }
                StarSearchHeaderV2(
                    query,
                    focusRequester,
                    remember(starViewModel) { StarViewModelCallback(starViewModel, 0) },
                    remember(starViewModel) { StarViewModelCallback(starViewModel, 1) },
                    onSearchExit,
                )
            }
            else -> Box {
                StarHeaderV2(
                    scrollBehavior,
                    state.filterState.isActive || state.sortState.current.isNotEmpty() || state.sortState.isReverse,
                    remember(starViewModel) { StarActions(starViewModel, 0) },
                    { onRefresh() },
                    { onMenuToggle() },
                )
                // The menu is anchored in a box placed at the top end and pushed 48 dp down, so it
                // opens below the header's buttons instead of over them.
                Box(Modifier.align(Alignment.TopEnd).padding(top = 48.dp)) {
                    DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
                        // getOrNull makes tag null when there are no tabs or when currentTab is
                        // past the end. The sort and filter handlers are rebuilt whenever the tag
                        // changes.
                        val tag = state.tabs.getOrNull(state.currentTab)
                        val onSort = remember(starViewModel, tag) { StarFilterSortAction(starViewModel, tag, 1) }
                        val onFilter = remember(starViewModel, tag) { StarFilterSortAction(starViewModel, tag, 0) }
                        SortList(Modifier, state.sortState) { sortBy, index -> onSort(sortBy, index) }
                        HorizontalDivider()
                        FilterList(Modifier, state.filterState) { filterWith, index -> onFilter(filterWith, index) }
                    }
                }
            }
        }
        // rememberUpdatedState gives the remembered handlers below one State object that always
        // holds the newest snapshot, so they can stay remembered without reading a stale state.
        val stateHolder = rememberUpdatedState(state)
        val onPageChange = remember(starViewModel, stateHolder) { StarV2Callback(starViewModel, 2, stateHolder) }
        // Tabs and badges are mapped separately from state.tabs and state.data, so they pair up by
        // position. Tab i shows the size of data[i].
        V2ScrollableTabs(
            tabs = state.tabs.map { it.label },
            selectedIndex = state.currentTab,
            onSelect = { onPageChange(it) },
            modifier = Modifier.fillMaxWidth(),
            badges = state.data.map { it.size },
        )
        val onLongPress = remember(starViewModel) { StarViewModelCallback(starViewModel, 2) }
        // The tap handler also receives stateHolder, so the state it reads is the one current when
        // the tap happens, not the one from when it was remembered.
        val onClick = remember(navController, starViewModel, stateHolder) { StarMigrateCallback(navController, starViewModel, stateHolder, 1) }
        // The pull indicator shows while state.isUpdating is true. A pull calls the same refresh
        // handler as the header's update button.
        PullToRefreshBox(
            isRefreshing = state.isUpdating,
            onRefresh = { onRefresh() },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        ) {
            StarContentV1New(
                state.currentList,
                state.selection,
                { info -> onClick(info) },
                { info -> onLongPress(info) },
                scrollBehavior.nestedScrollConnection,
            )
        }
    }
    // Dialogs are composed after the column so that they draw over it. When dialog is null,
    // nothing is added.
    StarDialogs(starViewModel, state.dialog, navController)
}

/** A tap on [info]: while selecting it joins or leaves the selection, else its playback page opens. */
fun onCartoonClick(navController: NavHostController, starViewModel: StarViewModel, state: State<StarViewModel.State>, info: CartoonInfo): Unit? {
    if (state.value.isSelecting) starViewModel.onSelectionChange(info)
    else navController.navigationDetailed(info.id, info.source)
    return Unit
}

/**
 * Picks the dialog from the dialog state. Every way out other than a confirm goes to one dismiss
 * handler, remembered per view model.
 */
@Composable
private fun StarDialogs(starViewModel: StarViewModel, dialog: StarViewModel.DialogState?, navController: NavHostController) {
    val onDismiss = remember(starViewModel) { StarViewModelAction(starViewModel, 0) }
    when (dialog) {
        null -> Unit
        is StarViewModel.DialogState.ChangeTag -> {
            val onConfirm = remember(starViewModel, dialog) { StarV2Callback(starViewModel, 3, dialog) }
            val title: @Composable () -> Unit = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { ComposableSingletonsStarV2.lambda5() }
                    starV2DialogSlot(starViewModel, navController)()
                }
            }
            // With no tags to offer, a plain dialog shows only text and one button that dismisses.
            // The multi-selection dialog is used only when there are tags.
            if (dialog.tags.isEmpty()) {
                AlertDialog(
                    onDismissRequest = { onDismiss() },
                    title = title,
                    text = {
                        Column {
                            ComposableSingletonsStarV2.lambda3()
                            ComposableSingletonsStarV2.lambda4()
                        }
                    },
                    confirmButton = { TextButton(onClick = { onDismiss() }, content = ComposableSingletonsStarV2.lambda2) },
                )
            } else {
                // Preselects the tags that every title in the dialog already carries, matched by
                // label. For example, titles tagged {A, B} and {B} give common = [B]. With no
                // titles, all() is true for every tag, so every tag would start selected.
                val common = dialog.tags.filter { tag -> dialog.infos.all { tag.label in it.tagList } }
                EasyMutiSelectionDialogStar(
                    tags = dialog.tags,
                    initSelection = common,
                    title = title,
                    onConfirm = { onConfirm(it) },
                    onDismissRequest = { onDismiss() },
                )
            }
        }
        is StarViewModel.DialogState.Delete -> {
            // The confirm handler captures this dialog instance and is rebuilt when the dialog
            // changes, so it always acts on the dialog whose titles are listed in the text.
            val onConfirm = remember(starViewModel, dialog) { StarDialogAction(starViewModel, dialog, 1) }
            AlertDialog(
                onDismissRequest = { onDismiss() },
                title = { Text(stringResource(R.string.delete_confirmation)) },
                text = { Text(dialog.infos.joinToString("\n") { it.name }) },
                confirmButton = { TextButton(onClick = { onConfirm() }, content = ComposableSingletonsStarV2.lambda1) },
                dismissButton = { TextButton(onClick = { onDismiss() }, content = ComposableSingletonsStarV2.lambda2) },
            )
        }
        is StarViewModel.DialogState.MigrateSource -> EasyMutiSelectionDialog(
            show = true,
            items = dialog.sources,
            initSelection = emptyList(),
            title = ComposableSingletonsStarV2.lambda6,
            label = { it.label },
            onConfirm = { sources -> StarMigrateCallback(navController, dialog, starViewModel)(sources) },
            onDismissRequest = { onDismiss() },
        )
    }
}

/** The header: the title, then search, update and the sort and filter menu (marked when in use). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarHeaderV2(
    scrollBehavior: TopAppBarScrollBehavior?,
    filterActive: Boolean,
    onSearch: () -> Any?,
    onUpdate: () -> Unit,
    onMenu: () -> Unit,
) {
    // With a scrollBehavior, the bar follows the grid's scroll through the connection StarV2 gives
    // the grid. With null, the bar stays static.
    TopAppBar(
        title = { Text(stringResource(R.string.cartoon_star), color = V2Tokens.textPrimary) },
        actions = {
            IconButton(onClick = { onSearch() }, content = ComposableSingletonsStarV2.lambda7)
            IconButton(onClick = onUpdate, content = ComposableSingletonsStarV2.lambda8)
            IconButton(onClick = onMenu, content = starHeaderTitleSlot(filterActive))
        },
        scrollBehavior = scrollBehavior,
    )
}

/** The header while searching: back, and the search field with its clear button. */
@Composable
fun StarSearchHeaderV2(
    text: String,
    focusRequester: FocusRequester,
    onTextChange: (String) -> Any?,
    onSearch: (String) -> Any?,
    onBack: () -> Any?,
) {
    // The keyboard handler is rebuilt whenever text or onSearch changes, so pressing search on the
    // keyboard submits the text exactly as shown.
    val onIme = remember(onSearch, text) { StarV2Callback(onSearch, 0, text) }
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onBack() }, content = ComposableSingletonsStarV2.lambda9)
        TextField(
            value = text,
            onValueChange = { onTextChange(it) },
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = ComposableSingletonsStarV2.lambda10,
            trailingIcon = starSearchClearSlot(text) { onTextChange(it) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onIme(this) }),
        )
    }
    // The effect is keyed on the requester, so focus is requested once when the header enters
    // composition, not on every keystroke.
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}

/** The header while selecting: leave, the count, select all and invert. */
@Composable
fun StarSelectionHeaderV2(count: Int, onSelectAll: () -> Any?, onInvert: () -> Any?, onExit: () -> Any?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onExit() }, content = ComposableSingletonsStarV2.lambda12)
        // The count takes the spare width, which pushes the select-all and invert buttons to the
        // end of the row.
        Text(count.toString(), Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 18.sp)
        TextButton(onClick = { onSelectAll() }, content = ComposableSingletonsStarV2.lambda13)
        TextButton(onClick = { onInvert() }, content = ComposableSingletonsStarV2.lambda14)
    }
}

/** What the selection can do, shown in place of the bottom navigation. */
@Composable
fun StarSelectionBottomBarV2(
    onChangeTag: () -> Any?,
    onUpdate: () -> Any?,
    onMigrate: () -> Any?,
    onUp: () -> Any?,
    onDelete: () -> Any?,
) {
    // Five buttons share the bar equally. Only delete uses the error colour.
    NavigationBar(containerColor = V2Theme.colors.surface) {
        StarActionButton(Icons.Filled.Info, stringResource(R.string.change_tag), onChangeTag, V2Tokens.textPrimary)
        StarActionButton(Icons.Filled.Update, stringResource(R.string.update), onUpdate, V2Tokens.textPrimary)
        StarActionButton(Icons.Filled.DriveFileMove, stringResource(R.string.migrating), onMigrate, V2Tokens.textPrimary)
        StarActionButton(Icons.Filled.PushPin, stringResource(R.string.filter_with_is_up), onUp, V2Tokens.textPrimary)
        StarActionButton(Icons.Filled.Delete, stringResource(R.string.delete), onDelete, V2Tokens.error)
    }
}

@Composable
fun RowScope.StarActionButton(icon: ImageVector, title: String, onClick: () -> Any?, tint: Color) {
    // weight(1f) splits the row evenly among the buttons, and that is why this function is a
    // RowScope extension.
    TextButton(onClick = { onClick() }, modifier = Modifier.weight(1f)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(22.dp), tint = tint)
            Text(title, color = tint, fontSize = 11.sp, maxLines = 1)
        }
    }
}

// Handlers

/** While selecting, the selection's actions replace the bottom navigation; leaving ends the selection. */
fun starSelectionEffect(starViewModel: StarViewModel, mainViewModel: MainViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    // Builds the handlers numbered 9 through 13, five in all, and places them at positions 0 to 4
    // of the bar. For example, actions[0] is the handler built with 9.
    val actions = (9..13).map { StarActions(starViewModel, it) }
    // The bar lambda captures actions built once per effect run, so it keeps the same handler
    // instances until the effect restarts or is disposed.
    mainViewModel.customBottomBar = {
        StarSelectionBottomBarV2(
            StarBarAction(0, actions[0]),
            StarBarAction(1, actions[1]),
            StarBarAction(2, actions[2]),
            StarBarAction(3, actions[3]),
            StarBarAction(4, actions[4]),
        )
    }
    return StarV2SelectionDisposable(starViewModel, mainViewModel)
}

fun onSearchImeAction(onSearch: (String) -> Unit, text: String, scope: KeyboardActionScope): Unit? {
    onSearch(text)
    return Unit
}

/**
 * Ignores null and any index outside the tabs. For example, page 3 with 3 tabs does nothing. The
 * check reads state at call time, so a tab list that has just shrunk is respected.
 */
fun onStarPageChange(starViewModel: StarViewModel, state: State<StarViewModel.State>, page: Int?): Unit? {
    if (page != null && page in state.value.tabs.indices) starViewModel.onTabChange(page)
    return Unit
}

/** The change-tag dialog was confirmed with [tags]. */
fun onTagsChanged(starViewModel: StarViewModel, dialog: StarViewModel.DialogState.ChangeTag, tags: List<CartoonTag>): Unit? {
    starViewModel.changeTagSelection(dialog, tags)
    return Unit
}

fun onDeleteConfirm(starViewModel: StarViewModel, dialog: StarViewModel.DialogState.Delete): Unit? {
    starViewModel.deleteSelection(dialog)
    return Unit
}

/** Closes the dialog and opens the tag manager. */
fun dismissDialogAndNavigate(starViewModel: StarViewModel, navController: NavHostController): Unit? {
    // The dialog is dismissed before navigating, so it is not still open when the user comes back
    // from the tag page.
    starViewModel.dialogDismiss()
    navigationCartoonTag(navController)
    return Unit
}

fun clearSearch(onTextChange: (Any?) -> Any?): Unit? {
    // Clearing sends an empty string down the same text-change path that typing uses.
    onTextChange.invoke("")
    return Unit
}

fun onStarMenuToggle(state: MutableState<Boolean>): Unit? {
    // Flips the menu's open flag. The menu's own dismiss sets the flag to false directly instead
    // of flipping it.
    state.value = !state.value
    return Unit
}

fun onStarDialogDismiss(starViewModel: StarViewModel): Unit? {
    starViewModel.dialogDismiss()
    return Unit
}

fun onSelectionExit(starViewModel: StarViewModel): Unit? {
    starViewModel.onSelectionExit()
    return Unit
}

fun onStarRefresh(starViewModel: StarViewModel): Unit? {
    starViewModel.onUpdate()
    return Unit
}

// Restarts for hand-lowered callers

fun recomposeStar(changed: Int, composer: Composer, force: Int): Unit? {
    // Runs StarV2 under the given composer, with the changed flags' lowest bit set.
    composeWith(composer, changed or 1) { StarV2() }
    return Unit
}

/**
 * Like the other recompose functions here, this re-runs one composable under composer, with each
 * callback wrapped in a fresh lambda.
 */
fun recomposeStarPage(changed: Int, onChangeTag: () -> Any?, onUpdate: () -> Any?, onMigrate: () -> Any?, onUp: () -> Any?, onDelete: () -> Any?, default: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) {
        StarSelectionBottomBarV2({ onChangeTag() }, { onUpdate() }, { onMigrate() }, { onUp() }, { onDelete() })
    }
    return Unit
}

fun recomposeStarSearchHeader(text: String, focusRequester: FocusRequester, onTextChange: (Any?) -> Any?, onSearch: (Any?) -> Any?, onBack: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { StarSearchHeaderV2(text, focusRequester, { onTextChange(it) }, { onSearch(it) }, { onBack() }) }
    return Unit
}

fun recomposeActionButton(scope: RowScope, icon: ImageVector, title: String, onClick: () -> Any?, tint: Long, changed: Int, default: Int, composer: Composer, force: Int): Unit? {
    // The colour arrives as a Long. Its bits are reinterpreted as a ULong, which is the packed
    // value Color holds, to rebuild the same colour.
    composeWith(composer, changed or 1) { with(scope) { StarActionButton(icon, title, { onClick() }, Color(tint.toULong())) } }
    return Unit
}

@OptIn(ExperimentalMaterial3Api::class)
fun recomposeStarTopBar(changed: Int, scrollBehavior: TopAppBarScrollBehavior?, filterActive: Boolean, onSearch: () -> Any?, onUpdate: () -> Any?, onMenu: () -> Any?, default: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { StarHeaderV2(scrollBehavior, filterActive, { onSearch() }, { onUpdate() }, { onMenu() }) }
    return Unit
}

fun recomposeContent(count: Int, onSelectAll: () -> Any?, onInvert: () -> Any?, onExit: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { StarSelectionHeaderV2(count, { onSelectAll() }, { onInvert() }, { onExit() }) }
    return Unit
}

// Targets of the favourites handlers of ui/main/star (StarBarAction, StarFilterSortAction,
// StarMigrateCallback, StarViewModelAction, StarViewModelCallback).

fun onFirstAction(callback: () -> Any?): Any? = callback()
/**
 * Like onFirstAction above, each of these calls callback and passes its result back unchanged.
 */
fun onSecondAction(callback: () -> Any?): Any? = callback()
fun onThirdAction(callback: () -> Any?): Any? = callback()
fun onFourthAction(callback: () -> Any?): Any? = callback()
fun onAction(callback: () -> Any?): Any? = callback()

/** The sort and filter apply to every tab; [tag] is the tab they were chosen on. */
fun onFilterWithClick(starViewModel: StarViewModel, tag: CartoonTag?, filterWith: FilterWith<CartoonInfo>, index: Int): Unit? {
    starViewModel.onFilterClick(filterWith, index)
    return Unit
}

fun onSortByClick(starViewModel: StarViewModel, tag: CartoonTag?, sortBy: SortBy<CartoonInfo>, index: Int): Unit? {
    starViewModel.onSortClick(sortBy, index)
    return Unit
}

/**
 * The chosen sources, picked from dialog.sources, go to the view model together with the dialog
 * they were chosen in.
 */
fun onMigrateConfirm(navController: NavHostController, dialog: StarViewModel.DialogState.MigrateSource, starViewModel: StarViewModel, sources: List<Source>): Unit? {
    starViewModel.onMigrateConfirm(dialog, sources)
    return Unit
}

/**
 * Both text-change targets end in onSearchQueryChange, so typing and clearing update the query the
 * same way.
 */
fun onFirstTextChange(starViewModel: StarViewModel, text: String): Unit? = starViewModel.onSearchQueryChange(text)
fun onSecondTextChange(starViewModel: StarViewModel, text: String): Unit? = starViewModel.onSearchQueryChange(text)
/**
 * The long-press target goes through starSelectionLongPressRef, while onCartoonSelect just below
 * calls onSelectionChange directly.
 */
fun onGridCartoonSelect(starViewModel: StarViewModel, info: CartoonInfo): Unit? = starSelectionLongPressRef(starViewModel)(info)
fun onCartoonSelect(starViewModel: StarViewModel, info: CartoonInfo): Unit? = starViewModel.onSelectionChange(info)

// The header's actions.
fun onFirstHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.onSearchStart()
fun onSecondHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.onSearchExit()
/**
 * Update goes through starUpdateRef here, while onGridAction below calls onUpdate directly.
 */
fun onThirdHeaderAction(starViewModel: StarViewModel): Unit? = starUpdateRef(starViewModel)()
fun onFourthHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.onSelectAll()
fun onFifthHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.onSelectInvert()
fun onSixthHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.onSelectionExit()
fun onSeventhHeaderAction(starViewModel: StarViewModel): Unit? = starViewModel.dialogDismiss()
fun onGridAction(starViewModel: StarViewModel): Unit? = starViewModel.onUpdate()
fun onMigrateBack(starViewModel: StarViewModel): Unit? = starViewModel.onMigrateExit()

// The selection bar's buttons.
fun onFirstSelectionAction(starViewModel: StarViewModel): Unit? = starDialogChangeTagRef(starViewModel)()
/**
 * Each selection-bar target calls a Ref helper built on the view model. The plain targets that
 * follow call the view model methods themselves.
 */
fun onSecondSelectionAction(starViewModel: StarViewModel): Unit? = starUpdateSelectionRef(starViewModel)()
fun onThirdSelectionAction(starViewModel: StarViewModel): Unit? = starDialogMigrateSelectRef(starViewModel)()
fun onFourthSelectionAction(starViewModel: StarViewModel): Unit? = starUpSelectionRef(starViewModel)()
fun onFifthSelectionAction(starViewModel: StarViewModel): Unit? = starDialogDeleteSelectionRef(starViewModel)()

// The selection's actions.
fun onFirstAction(starViewModel: StarViewModel): Unit? = starViewModel.dialogChangeTag()
fun onSecondAction(starViewModel: StarViewModel): Unit? = starViewModel.onUpdateSelection()
fun onThirdAction(starViewModel: StarViewModel): Unit? = starViewModel.dialogMigrateSelect()
fun onFourthAction(starViewModel: StarViewModel): Unit? = starViewModel.onUpSelection()
fun onFifthAction(starViewModel: StarViewModel): Unit? = starViewModel.dialogDeleteSelection()
fun onSixthAction(starViewModel: StarViewModel): Unit? = starViewModel.onSelectionExit()
fun onSeventhAction(starViewModel: StarViewModel): Unit? = starViewModel.dialogDismiss()
