/*
 * The watch-history screen for v2. HistoryV2 reads HistoryViewModel's state and picks one of three
 * headers: the selection bar, the search field, or the top bar with its count. Under the header,
 * HistoryContent shows a loading page or a LazyColumn built by historyListItems, with one
 * HistoryItemV2 per shown entry. Delete and clear confirmations appear according to the state's
 * dialog value. The top-level functions near the end are plain calls into the view model or
 * navigation, and the recompose functions re-enter each composable through composeWith. Entry
 * callbacks are widened to (Any?) -> Any? for the list builder and cast back, so only CartoonInfo
 * values may reach them.
 */
package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.heldComposable
import com.tortaza.easybangumi4.ui.main.history.HistoryAppBarAction
import com.tortaza.easybangumi4.ui.main.history.HistoryCartoonAction
import com.tortaza.easybangumi4.ui.main.history.HistoryCartoonCallback
import com.tortaza.easybangumi4.ui.main.history.HistoryStringAction
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModelAction
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2CountBadge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A shorthand for the shared holder of this file's fixed composable slots, which are used as
 * button contents and rows below.
 */
private val singletons get() = `ComposableSingletons$HistoryV2Kt`

/** The watch history: the main shell's history tab and the history route. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryV2() {
    // Created once per view-model store owner, and then reused across recompositions.
    val historyViewModel: HistoryViewModel = viewModel { HistoryViewModel() }
    val state by historyViewModel.state.collectAsState()
    val navController = LocalNavController.current
    // The pinned behaviour never collapses the bar. It is shared with the list's nestedScroll, so
    // the bar reacts to the list's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Remembered here, outside the search header, so the same requester survives switching between
    // headers.
    val focusRequester = remember { FocusRequester() }

    Column(modifier = Modifier.fillMaxSize()) {
        // Selection takes precedence over search mode: while entries are selected, the selection
        // bar shows even during a search.
        when {
            state.selection.isNotEmpty() -> HistorySelectionBar(
                state.selection.size,
                remember(historyViewModel) { HistoryViewModelAction(historyViewModel, 4) },
                { historyViewModel.onSelectAll() },
                { historyViewModel.onSelectInvert() },
                { historyViewModel.dialogDeleteSelection() },
            )

            state.isSearchMode -> HistorySearchHeaderV2(
                state.searchText,
                focusRequester,
                remember(historyViewModel) { HistoryStringAction(historyViewModel, 0) },
                remember(historyViewModel) { HistoryStringAction(historyViewModel, 1) },
                remember(historyViewModel) { HistoryViewModelAction(historyViewModel, 1) },
            )

            else -> HistoryTopAppBar(
                state.histories.size,
                scrollBehavior,
                remember(historyViewModel) { HistoryViewModelAction(historyViewModel, 0) },
                HistoryModelLambda(historyViewModel, 0),
            )
        }
        // Tapping an entry opens its playback route through the navigation handler, and delete
        // goes through the view model.
        HistoryContent(
            state,
            scrollBehavior,
            HistoryTargetLambda(navController, 0),
            { historyViewModel.onSelectionChange(it) },
            { historyViewModel.onSelectionLongPress(it) },
            HistoryTargetLambda(historyViewModel, 1),
        )
    }

    // Read outside the Column, and a null dialog shows nothing.
    when (val dialog = state.dialog) {
        is HistoryViewModel.Dialog.Delete -> HistoryConfirmDialog(
            stringResource(R.string.delete),
            if (dialog.list.size == 1) {
                stringResource(R.string.delete_confirmation)
            } else {
                stringResource(R.string.delete_confirmation_num, dialog.list.size)
            },
            stringResource(R.string.delete),
            remember(dialog, historyViewModel) { HistoryCartoonAction(dialog, 3, historyViewModel) },
            remember(historyViewModel) { HistoryViewModelAction(historyViewModel, 7) },
        )

        // Clear has no list, so its confirm and dismiss handlers only need the view model.
        HistoryViewModel.Dialog.Clear -> HistoryConfirmDialog(
            stringResource(R.string.clear),
            stringResource(R.string.clear_confirmation),
            stringResource(R.string.clear),
            HistoryModelLambda(historyViewModel, 2),
            HistoryModelLambda(historyViewModel, 1),
        )

        null -> {}
    }
}

/** The header: the title with the number of entries, search and clear all. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryTopAppBar(
    count: Int,
    scrollBehavior: TopAppBarScrollBehavior,
    onSearch: () -> Any?,
    onClear: () -> Any?,
) {
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.history), color = V2Tokens.textPrimary)
                // A count of 0 shows no badge.
                if (count > 0) V2CountBadge(count)
            }
        },
        actions = {
            IconButton(onClick = { HistoryAppBarAction(1, onSearch)() }, content = singletons.lambda_1)
            IconButton(onClick = { HistoryAppBarAction(2, onClear)() }, content = singletons.lambda_2)
        },
        scrollBehavior = scrollBehavior,
    )
}

/** The search field that replaces the header while searching; back leaves the search. */
@Composable
fun HistorySearchHeaderV2(
    keyword: String,
    focusRequester: FocusRequester,
    onTextChange: (Any?) -> Any?,
    onSearch: (Any?) -> Any?,
    onDismiss: () -> Any?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { HistoryAppBarAction(0, onDismiss)() }, content = singletons.lambda_3)
        // A single-line field whose keyboard shows a Search action. That action sends the keyword
        // as currently shown, and every edit goes through onTextChange.
        OutlinedTextField(
            value = keyword,
            onValueChange = { HistoryCartoonCallback(onTextChange, 0)(it) },
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = singletons.lambda_4,
            trailingIcon = composable(HistorySearchHeaderContent(keyword) { onTextChange(it) }),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onHistoryKeyboardAction(onSearch, keyword, this) }),
        )
    }
    // Runs once each time the header enters composition, after the field's focusRequester is
    // attached. Entering search mode therefore puts focus in the field.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

/** The bar that replaces the header while entries are selected. */
@Composable
fun HistorySelectionBar(
    count: Int,
    onCancel: () -> Any?,
    onSelectAll: () -> Any?,
    onSelectInvert: () -> Any?,
    onDelete: () -> Any?,
) {
    // The same 56dp height as the other headers, so the content below does not move when the bar
    // swaps in.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { HistoryAppBarAction(3, onCancel)() }, content = singletons.lambda_6)
        V2CountBadge(count)
        // The spacer takes the free width, which pushes select all, invert and delete to the end.
        Spacer(Modifier.weight(1f))
        TextButton(onClick = { onSelectAll() }, content = singletons.lambda_7)
        TextButton(onClick = { onSelectInvert() }, content = singletons.lambda_8)
        IconButton(onClick = { onDelete() }, content = singletons.lambda_9)
    }
}

/** The list, or the loading page until the history is read. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryContent(
    state: HistoryViewModel.HistoryState,
    scrollBehavior: TopAppBarScrollBehavior,
    onItemClick: (CartoonInfo) -> Any?,
    onToggleSelection: (CartoonInfo) -> Any?,
    onLongPress: (CartoonInfo) -> Any?,
    onDeleteOne: (CartoonInfo) -> Any?,
) {
    // While the history is being read, only the loading page shows, with no header-count-driven
    // list.
    if (state.isLoading) {
        LoadingPage(Modifier.fillMaxSize())
    } else {
        HistoryList(state, scrollBehavior, onItemClick, onToggleSelection, onLongPress, onDeleteOne)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryList(
    state: HistoryViewModel.HistoryState,
    scrollBehavior: TopAppBarScrollBehavior,
    onItemClick: (CartoonInfo) -> Any?,
    onToggleSelection: (CartoonInfo) -> Any?,
    onLongPress: (CartoonInfo) -> Any?,
    onDeleteOne: (CartoonInfo) -> Any?,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The entry callbacks are widened to take Any?. Each wrapper casts its argument back to
    // CartoonInfo, so any other value would throw ClassCastException.
    val items = HistoryPagingLambda(state, onItemClick.untyped(), onToggleSelection.untyped(), hapticFeedback, onLongPress.untyped(), onDeleteOne.untyped())
    // The builder is cast to the LazyListScope receiver form that LazyColumn takes as content.
    @Suppress("UNCHECKED_CAST")
    LazyColumn(modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection), content = items as LazyListScope.() -> Unit)
}

/** An entry's callback as the list's builder (HistoryPagingLambda) takes it. */
private fun ((CartoonInfo) -> Any?).untyped(): (Any?) -> Any? = { this(it as CartoonInfo) }

/** The rows of the list: the private-mode notice while it is on, then the entries, or the empty page. */
fun historyListItems(
    state: HistoryViewModel.HistoryState,
    onItemClick: (CartoonInfo) -> Any?,
    onToggleSelection: (CartoonInfo) -> Any?,
    hapticFeedback: HapticFeedback,
    onLongPress: (CartoonInfo) -> Any?,
    onDeleteOne: (CartoonInfo) -> Any?,
    scope: LazyListScope,
): Unit? {
    // The private-mode notice comes first, even above the empty page.
    if (state.isInPrivate) scope.item(content = singletons.lambda_10)
    val items = state.showHistories
    // With no entries shown, a single empty page appears. Its text tells an empty history apart
    // from a search that matched nothing. No entry rows follow.
    if (items.isEmpty()) {
        scope.item {
            EmptyPage(
                Modifier.fillMaxWidth().height(300.dp),
                if (state.histories.isEmpty()) stringResource(R.string.no_history) else stringResource(R.string.is_empty),
            )
        }
        return Unit
    }
    val content = HistoryListItemContent(
        items, state, { onItemClick(it) }, { onToggleSelection(it) }, hapticFeedback, { onLongPress(it) }, { onDeleteOne(it) },
    )
    // Entries are keyed as source, a bar, then id; source "a" and id "1", for example, give "a|1".
    // These keys must be unique in the list, as LazyColumn requires, so each title may appear only
    // once.
    @Suppress("UNCHECKED_CAST")
    scope.items(
        items.size,
        HistoryListItemsKeyLambda({ cartoonKey(it as CartoonInfo) }, items) as (Int) -> Any,
        HistoryListItemsContentTypeLambda(HistoryListItemsDefaultKey, items),
        heldComposable<@Composable LazyItemScope.(Int) -> Unit>(content),
    )
    return Unit
}

/** One entry: cover, title, the episode and time last watched, and delete while nothing is selected. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryItemV2(
    cartoonInfo: CartoonInfo,
    selected: Boolean,
    selectionEmpty: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Computed once per cartoonInfo and reused until another entry arrives. The cast expects a
    // String.
    val description = remember<Any>(cartoonInfo, HistorySubjectLambda(cartoonInfo, 1)) as String
    // A selected entry gets the accent container background. A tap and a long press are told apart
    // by combinedClickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) V2Theme.colors.accentContainer else Color.Transparent)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover is clipped to 8dp corners. The muted surface colour is passed for while the
        // image is absent.
        OkImage(
            Modifier.size(width = 60.dp, height = 80.dp).clip(RoundedCornerShape(8.dp)),
            cartoonInfo.coverUrl,
            cartoonInfo.name,
            V2Tokens.surfaceMuted,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                cartoonInfo.name,
                color = V2Tokens.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(description, color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 1)
            // The source line appears only when the entry has a source name.
            if (cartoonInfo.sourceName.isNotEmpty()) {
                Text(cartoonInfo.sourceName, color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 1)
            }
        }
        // The delete button appears only while nothing is selected, so it cannot be hit during a
        // multi-selection.
        if (selectionEmpty) {
            IconButton(onClick = onDelete, content = singletons.lambda_11)
        }
    }
}

/** A confirm dialog: [confirmLabel] in the error colour, and cancel. */
@Composable
fun HistoryConfirmDialog(
    title: String,
    text: String,
    confirmLabel: String,
    onConfirm: () -> Any?,
    onDismiss: () -> Any?,
) {
    // A back press or a tap outside acts like cancel. Neither button closes the dialog by itself:
    // the callbacks must clear the dialog state.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }, content = composable(HistoryConfirmButtonContent(confirmLabel)))
        },
        dismissButton = { TextButton(onClick = { onDismiss() }, content = singletons.lambda_12) },
        title = { Text(title) },
        text = { Text(text) },
    )
}

/** "Episode · date" of the last watch. */
fun describeCartoon(cartoonInfo: CartoonInfo): Any {
    // A fresh formatter per call means no SimpleDateFormat instance is shared, since that class is
    // not thread-safe. lastHistoryTime is read as epoch milliseconds in the default time zone.
    val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(cartoonInfo.lastHistoryTime))
    // An empty episode label gives the time alone. Otherwise the result is the label, a middle
    // dot, then the time.
    return if (cartoonInfo.lastEpisodeLabel.isEmpty()) time else "${cartoonInfo.lastEpisodeLabel} · $time"
}

/** The key of an entry in the list. */
fun cartoonKey(cartoonInfo: CartoonInfo): Any = "${cartoonInfo.source}|${cartoonInfo.id}"

/** Opens the title's playback route at the episode last watched. */
fun openCartoonPlay(navController: NavHostController, cartoonInfo: CartoonInfo): Unit? {
    // EnterData carries the last line, episode and playback position, so the route resumes where
    // watching stopped.
    navController.navigationDetailed(
        cartoonInfo.id,
        cartoonInfo.source,
        CartoonPlayViewModel.EnterData(
            cartoonInfo.lastLineId,
            cartoonInfo.lastLineLabel,
            cartoonInfo.lastLinesIndex,
            cartoonInfo.lastEpisodeId,
            cartoonInfo.lastEpisodeLabel,
            cartoonInfo.lastEpisodeOrder,
            cartoonInfo.lastEpisodeIndex,
            cartoonInfo.lastProcessTime,
        ),
    )
    return Unit
}

fun deleteHistory(historyViewModel: HistoryViewModel, cartoonInfo: CartoonInfo): Unit? {
    // Only opens the confirm dialog for this entry. The deletion itself happens in confirmDelete.
    historyViewModel.dialogDelete(cartoonInfo)
    return Unit
}

fun confirmDelete(dialog: HistoryViewModel.Dialog.Delete, historyViewModel: HistoryViewModel): Unit? {
    // Deletes every entry the dialog was opened for, whether one or many.
    historyViewModel.delete(dialog.list)
    return Unit
}

fun openClearDialog(historyViewModel: HistoryViewModel): Unit? {
    historyViewModel.dialogClear()
    return Unit
}

fun dismissClearDialog(historyViewModel: HistoryViewModel): Unit? {
    historyViewModel.dialogDismiss()
    return Unit
}

fun clearAllHistory(historyViewModel: HistoryViewModel): Unit? {
    // Removes every entry, not just the ones a search shows.
    historyViewModel.clearAll()
    return Unit
}

/** The clear button of the search field. */
fun clearText(onTextChange: (Any?) -> Any?): Unit? {
    // Clears the field through the same callback as typing, so the view model sees an ordinary
    // text change.
    onTextChange("")
    return Unit
}

/** The keyboard's search action applies the text of the field. */
fun onHistoryKeyboardAction(onSearch: (Any?) -> Any?, keyword: String, scope: KeyboardActionScope): Unit? {
    // Sends the keyword the field shows at the time of the action.
    onSearch(keyword)
    return Unit
}

// Restarts of the composables above for a composer passed by hand.

fun recomposeHistory(
    count: Int, onCancel: () -> Any?, onSelectAll: () -> Any?, onSelectInvert: () -> Any?, onDelete: () -> Any?,
    changed: Int, composer: Composer, force: Int,
): Unit? {
    // changed gets its lowest bit set before composeWith runs the composable again with the same
    // arguments. The restarts below follow the same pattern.
    composeWith(composer, changed or 1) { HistorySelectionBar(count, onCancel, onSelectAll, onSelectInvert, onDelete) }
    return Unit
}

@OptIn(ExperimentalMaterial3Api::class)
fun recomposeHistoryTopAppBar(
    count: Int, scrollBehavior: TopAppBarScrollBehavior, onSearch: () -> Any?, onClear: () -> Any?,
    changed: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) { HistoryTopAppBar(count, scrollBehavior, onSearch, onClear) }
    return Unit
}

fun recomposeHistorySearchHeader(
    keyword: String, focusRequester: FocusRequester, onTextChange: (Any?) -> Any?, onSearch: (Any?) -> Any?,
    onDismiss: () -> Any?, changed: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) { HistorySearchHeaderV2(keyword, focusRequester, onTextChange, onSearch, onDismiss) }
    return Unit
}

@OptIn(ExperimentalMaterial3Api::class)
fun recomposeHistoryContent(
    state: HistoryViewModel.HistoryState, scrollBehavior: TopAppBarScrollBehavior,
    onItemClick: (CartoonInfo) -> Any?, onToggleSelection: (CartoonInfo) -> Any?,
    onLongPress: (CartoonInfo) -> Any?, onDeleteOne: (CartoonInfo) -> Any?,
    changed: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) {
        HistoryContent(state, scrollBehavior, onItemClick, onToggleSelection, onLongPress, onDeleteOne)
    }
    return Unit
}

@OptIn(ExperimentalMaterial3Api::class)
fun recomposeHistoryList(
    state: HistoryViewModel.HistoryState, scrollBehavior: TopAppBarScrollBehavior,
    onItemClick: (CartoonInfo) -> Any?, onToggleSelection: (CartoonInfo) -> Any?,
    onLongPress: (CartoonInfo) -> Any?, onDeleteOne: (CartoonInfo) -> Any?,
    changed: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) {
        HistoryList(state, scrollBehavior, onItemClick, onToggleSelection, onLongPress, onDeleteOne)
    }
    return Unit
}

fun restartGroup(
    title: String, text: String, confirmLabel: String, onConfirm: () -> Any?, onDismiss: () -> Any?,
    changed: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) { HistoryConfirmDialog(title, text, confirmLabel, onConfirm, onDismiss) }
    return Unit
}

/** A hand-lowered content class taken where a composable lambda is expected, in the restart group its compiled holder gives it. */
private fun composable(content: Function2<Composer, Int, Unit>): @Composable () -> Unit = heldComposable(content)

/**
 * Does the same as the function above, for content that runs in a RowScope.
 */
private fun composable(content: Function3<RowScope, Composer, Int, Unit>): @Composable RowScope.() -> Unit = heldComposable(content)

// Targets of the history handlers of ui/main/history (HistoryAppBarAction, HistoryCartoonAction,
// HistoryCartoonCallback, HistoryStringAction, HistoryViewModelAction).

fun onBackClick(callback: () -> Any?): Any? = callback()
fun onSearchClick(callback: () -> Any?): Any? = callback()
fun onClearClick(callback: () -> Any?): Any? = callback()
fun onExitClick(callback: () -> Any?): Any? = callback()
/**
 * Passes the new text to the field's callback unchanged.
 */
fun onTextChange(text: String, onTextChange: (Any?) -> Any?): Any? = onTextChange(text)
fun onCartoonClick(onClick: (Any?) -> Any?, cartoonInfo: CartoonInfo): Any? = onClick(cartoonInfo)
fun onCartoonLongClick(onLongClick: (Any?) -> Any?, cartoonInfo: CartoonInfo): Any? = onLongClick(cartoonInfo)
fun onCartoonDelete(onDelete: (Any?) -> Any?, cartoonInfo: CartoonInfo): Any? = onDelete(cartoonInfo)
/**
 * Despite the detail name, this opens the playback route, resuming at the last watch.
 */
fun navigateToDetail(navController: NavHostController, cartoonInfo: CartoonInfo): Unit? = openCartoonPlay(navController, cartoonInfo)
fun onSearchTextChange(historyViewModel: HistoryViewModel, text: String): Unit? = historyViewModel.onSearchTextChange(text)
fun onSearch(historyViewModel: HistoryViewModel, text: String): Unit? = historyViewModel.search(text)
fun onDeleteClick(historyViewModel: HistoryViewModel, cartoonInfo: CartoonInfo): Unit? = deleteHistory(historyViewModel, cartoonInfo)
fun enterSearch(historyViewModel: HistoryViewModel): Unit? = historyViewModel.enterSearch()
fun exitSearch(historyViewModel: HistoryViewModel): Unit? = historyViewModel.exitSearch()
/**
 * Clears the search text through the same path as typing, rather than leaving search mode.
 */
fun clearSearch(historyViewModel: HistoryViewModel): Unit? = historyViewModel.onSearchTextChange("")
fun showClearDialog(historyViewModel: HistoryViewModel): Unit? = openClearDialog(historyViewModel)
/** The selection bar's leave. */
fun onTopBarAction(historyViewModel: HistoryViewModel): Unit? = historyViewModel.onSelectionExit()
/**
 * Closing the clear dialog and cancelling a delete, at 1215, both call dialogDismiss.
 */
fun onDialogDismiss(historyViewModel: HistoryViewModel): Unit? = dismissClearDialog(historyViewModel)
/**
 * Confirming clear and clear all, at 1216, both remove the whole history.
 */
fun onClearConfirm(historyViewModel: HistoryViewModel): Unit? = clearAllHistory(historyViewModel)
fun onDeleteDismiss(historyViewModel: HistoryViewModel): Unit? = historyViewModel.dialogDismiss()
fun onClearAll(historyViewModel: HistoryViewModel): Unit? = clearAllHistory(historyViewModel)
