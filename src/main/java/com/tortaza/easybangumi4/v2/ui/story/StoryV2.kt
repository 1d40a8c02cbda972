/*
 * Hosts the local library screen: a header, a tab row and a pager over the local cartoons, the
 * loose videos and the download tasks. Four view models feed it. The header switches among a
 * selection bar, a search field and the plain header, depending on the current page and whether
 * that page has a selection. Deletions go through a confirm dialog driven by two local flags,
 * while the resume dialog appears whenever the download state carries one. The functions below
 * hold the work behind each button, dialog and keyboard action.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabs
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import com.tortaza.easybangumi4.ui.common.heldComposable

/** The favourites state the local grid marks its stars by. */
typealias StarState = CoverStarViewModel.State

/** The tab titles: local cartoons, loose videos, download tasks. */
val storyTabs = listOf("本地番剧", "本地视频", "下载任务")

/**
 * The local library and downloads, in three tabs ([defIndex] opens one): the local cartoons (search,
 * multi-select, star, delete, refresh), the loose videos, and the download tasks (pause, resume dialog,
 * multi-select, delete).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoryV2(defIndex: Int) {
    val nav = LocalNavController.current
    // These view models are scoped to the hosting back-stack entry, so moving between tabs keeps
    // their state, and the pager content receives the same instances.
    val localVM = viewModel { LocalViewModel() }
    val flatVM = viewModel { FlatLibraryViewModel() }
    val downloadVM = viewModel { DownloadViewModel() }
    val starVM = viewModel { CoverStarViewModel() }
    val localState = localVM.state.collectAsState()
    val downloadState = downloadVM.state.collectAsState()
    val starState = starVM.stateFlow.collectAsState()
    // An out-of-range defIndex is clamped: 5 opens the download tab at page 2, and -1 opens the
    // first tab.
    val pager = rememberPagerState(defIndex.coerceIn(0, storyTabs.size - 1)) { storyTabs.size }
    val scope = rememberCoroutineScope()
    val searching = localVM.searching
    val selecting = remember { mutableStateOf(false) }
    val deleteLocal = remember { mutableStateOf(false) }
    val deleteDownload = remember { mutableStateOf(false) }
    // Reading currentPage here recomposes the screen when the pager settles on another page, and
    // that derives the header again.
    val page = pager.currentPage
    val localSelection = localState.value.selection
    val downloadSelection = downloadState.value.selectionIds
    // Derived again on each composition: true only on page 0 with cartoons selected, or on page 2
    // with tasks selected. The loose-video tab never shows the selection bar.
    selecting.value = (page == 0 && localSelection.isNotEmpty()) || (page == 2 && downloadSelection.isNotEmpty())
    // Remembered per pager and view model, so the header's extra buttons are not rebuilt on every
    // recomposition.
    val headerButton = remember(pager, localVM) { heldComposable<@Composable RowScope.() -> Unit>(StoryV2SecondaryHeaderLambda(pager, localVM)) }

    Column(Modifier.fillMaxSize()) {
        // The selection bar takes precedence over the search field, which shows only on the local
        // tab. Otherwise the plain header with back navigation is shown.
        when {
            // Every action routes by page: to the local tab when the page is 0 and to the download
            // tab otherwise. star is null off the local tab, which hides its button.
            selecting.value -> SelectionBar(
                count = if (page == 0) localSelection.size else downloadSelection.size,
                onClose = { if (page == 0) localVM.clearSelection() else downloadVM.clearSelection() },
                onAll = { if (page == 0) localVM.selectAll() else downloadVM.selectAll() },
                onReverse = { if (page == 0) localVM.reverseSelection() else downloadVM.reverseSelection() },
                onDelete = { if (page == 0) deleteLocal.value = true else deleteDownload.value = true },
                star = if (page == 0) {
                    {
                        // Only selected ids still present in the list are included. allStarred
                        // picks the kind handed to CoverStarListLambda: 1 when every included
                        // cartoon is already a favourite and 0 otherwise. An empty list counts as
                        // all starred.
                        val list = ArrayList(localState.value.items.filter { it.cartoonLocalItem.itemId in localSelection })
                        val allStarred = list.all { it.identify in starState.value.identifySet }
                        CoverStarListLambda(starVM, list, localVM, if (allStarred) 1 else 0).invoke()
                    }
                } else null,
            )
            // Leaving the search flips the flags and then resets the key to empty, so the grid
            // lists every cartoon again.
            searching.value && page == 0 -> StorySearchHeaderV2(localState.value.searchKey, localVM::changeKey) {
                StoryPairStateLambda(searching, selecting, 0).invoke()
                localVM.changeKey("")
            }
            else -> V2SecondaryHeader(stringResource(R.string.local_download), onBack = { nav.popBackStack() }) {
                headerButton()
                // Refresh is shown on both library tabs, and it reloads the local cartoons and the
                // loose videos whichever of the two tabs is open.
                if (page != 2) {
                    TextButton(onClick = {
                        StoryLocalLambda(localVM, 1).invoke()
                        flatVM.refresh()
                    }) { Text("刷新", color = V2Tokens.textPrimary) }
                }
            }
        }
        // Only the download tab carries a badge, the number of tasks in its list. For example, 3
        // tasks show 3, while the other two tabs always pass 0.
        V2ScrollableTabs(
            storyTabs, page,
            onSelect = { scope.launch { pager.animateScrollToPage(it) } },
            badges = listOf(0, 0, downloadState.value.list.size),
        )
        // weight(1f) gives the pager the height left under the header and the tabs. Each page gets
        // a StoryPagerContent built from the same state holders.
        HorizontalPager(pager, Modifier.weight(1f).fillMaxWidth()) { index ->
            StoryPagerContent(localState, nav, localVM, flatVM, downloadState, downloadVM, starState).invoke(this, index)
        }
    }
    // The count in the message and the set to delete are both read from the selection of this
    // composition, so they match what the dialog shows.
    if (deleteLocal.value) {
        ConfirmDelete("删除选中的 ${localSelection.size} 部本地番剧及其视频？", { StoryStateLambda(deleteLocal, 5).invoke() }) {
            StoryDispatchLambda(localVM, 2, localSelection, deleteLocal).invoke()
        }
    }
    if (deleteDownload.value) {
        ConfirmDelete("删除选中的 ${downloadSelection.size} 个下载任务？", { StoryStateLambda(deleteDownload, 6).invoke() }) {
            StoryDispatchLambda(downloadVM, 3, downloadSelection, deleteDownload).invoke()
        }
    }
    // The dialog's task is located by equality in the current list, and ResumeDownloadDialogV2
    // reads the task at that index.
    downloadState.value.dialog?.let { ResumeDownloadDialogV2(it.req.uuid, downloadState.value, downloadVM, downloadState.value.list.indexOf(it)) }
}

@Composable
private fun SelectionBar(
    count: Int,
    onClose: () -> Unit,
    onAll: () -> Unit,
    onReverse: () -> Unit,
    onDelete: () -> Unit,
    star: (() -> Unit)?,
) {
    // A fixed 56dp row. The count text takes the remaining width, so the buttons stay at the end.
    Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClose, content = ComposableSingletonsStoryV2Kt.lambda5)
        Text("已选 $count 项", Modifier.weight(1f), color = V2Tokens.textPrimary)
        TextButton(onClick = onAll, content = ComposableSingletonsStoryV2Kt.lambda6)
        TextButton(onClick = onReverse, content = ComposableSingletonsStoryV2Kt.lambda7)
        if (star != null) TextButton(onClick = star) { Text("追番", color = V2Tokens.textPrimary) }
        // The test tag lets UI tests press delete whichever tab the bar serves.
        TextButton(onClick = onDelete, modifier = Modifier.testTag("story_delete"), content = ComposableSingletonsStoryV2Kt.lambda8)
    }
}

/** The search field over the local grid; the clear button empties it, back leaves the search. */
@Composable
private fun StorySearchHeaderV2(text: String, onTextChange: (String) -> Unit, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = ComposableSingletonsStoryV2Kt.lambda2)
        // Each keystroke goes straight to onTextChange, so the IME search action only applies the
        // current text again.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f).testTag("story_search"),
            placeholder = ComposableSingletonsStoryV2Kt.lambda3,
            singleLine = true,
            trailingIcon = { StorySearchClearButton(text, onTextChange).invoke() },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { StoryDownloadLambda(onTextChange, 1, text).invoke(this) }),
        )
    }
}

@Composable
private fun ConfirmDelete(message: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside the dialog and pressing its dismiss button both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm, content = ComposableSingletonsStoryV2Kt.lambda9) },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsStoryV2Kt.lambda10) },
    )
}

/**
 * The resume dialog of a paused or failed task (the task [taskId], at [index] of the tab's [state]): its
 * title and content (StoryDownloadDialogLambda), resume it (or retry with its configuration), retry it as a
 * full download, or retry it with one of the quick engines.
 */
@Composable
private fun ResumeDownloadDialogV2(taskId: String, state: DownloadViewModel.State, viewModel: DownloadViewModel, index: Int) {
    // The task is read again at index for the confirm button. Title and content are remembered per
    // task, state, view model and index, so they are rebuilt whenever the download state changes.
    val item = state.list[index]
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = { viewModel.dismissDialog() },
        title = remember(taskId, state, viewModel, index) { StoryDownloadDialogLambda(taskId, state, viewModel, index, 0) } as @Composable () -> Unit,
        text = remember(taskId, state, viewModel, index) { StoryDownloadDialogLambda(taskId, state, viewModel, index, 1) } as @Composable () -> Unit,
        confirmButton = { ResumeDownloadActionLambda(item, viewModel, taskId).invoke() },
        dismissButton = { ResumeDownloadRetryLambda(viewModel, taskId).invoke() },
    )
}

/** The resume dialog's title (StoryDownloadDialogLambda kind 0). */
fun downloadDialogTitle(taskId: String, state: DownloadViewModel.State, viewModel: DownloadViewModel, index: Int, composer: Composer, changed: Int): Unit? {
    // The title uses none of the task arguments, only the composer.
    composeWith(composer, 0) { ComposableSingletonsStoryV2Kt.lambda12() }
    return Unit
}

/** The resume dialog's content (StoryDownloadDialogLambda kind 1): the task's state and the engines to retry it with. */
fun downloadDialogContent(taskId: String, state: DownloadViewModel.State, viewModel: DownloadViewModel, index: Int, composer: Composer, changed: Int): Unit? {
    composeWith(composer, 0) {
        // Reads the task at index on each composition, so the status text follows the latest
        // state.
        val item = state.list[index]
        Column {
            Text(statusText(item), color = V2Tokens.textSecondary)
            // One clickable row per engine the view model lists. Tapping a row retries this task
            // with that engine's id.
            viewModel.engines.forEach { engine ->
                Row(
                    Modifier.fillMaxWidth().clickable { StoryDispatchLambda(item, 1, viewModel, engine.id).invoke() }
                        .padding(vertical = 10.dp),
                ) { ResumeDownloadEngineLabel(item, engine).invoke(this) }
            }
        }
    }
    return Unit
}

// The handlers of the story page (StoryDispatchLambda, StoryLocalLambda, ...) call these.

/** Retries the task with the engine picked in the resume dialog. */
fun resumeOrRetry(item: CartoonDownloadInfo, viewModel: DownloadViewModel, engineId: String): Unit? {
    // The retry is requested first and the dialog is dismissed after it.
    viewModel.retryWithEngine(item.req.uuid, engineId)
    viewModel.dismissDialog()
    return Unit
}

/**
 * Unlike resumeOrRetry, this does not dismiss the dialog itself.
 */
fun retryAsFull(viewModel: DownloadViewModel, taskId: String): Unit? {
    viewModel.retryAsFull(taskId)
    return Unit
}

/**
 * Ids are turned into strings with toString before the delete, so the string form of each selected
 * value must match the stored id. The confirm flag is then cleared, which closes the dialog.
 */
fun deleteLocalSelection(viewModel: LocalViewModel, selection: Set<*>, dialog: MutableState<*>): Unit? {
    viewModel.delete(selection.mapTo(HashSet()) { it.toString() })
    return closeFlag(dialog)
}

/**
 * Same steps as deleteLocalSelection, applied to download task ids.
 */
fun deleteDownloadSelection(viewModel: DownloadViewModel, selection: Set<*>, dialog: MutableState<*>): Unit? {
    viewModel.delete(selection.mapTo(HashSet()) { it.toString() })
    return closeFlag(dialog)
}

fun dismissLocalDialog(dialog: MutableState<*>): Unit? = closeFlag(dialog)
fun dismissDownloadDialog(dialog: MutableState<*>): Unit? = closeFlag(dialog)

/**
 * The cast is unchecked, so the state handed in must be one of the Boolean dialog flags, such as
 * deleteLocal or deleteDownload.
 */
private fun closeFlag(dialog: MutableState<*>): Unit? {
    (dialog as MutableState<Any?>).value = false
    return Unit
}

/**
 * While no task is selected, a tap runs the task's normal click action. Once any task is selected,
 * taps go to selectDownloadInfo instead.
 */
fun onDownloadInfoClick(viewModel: DownloadViewModel, state: State<*>, item: CartoonDownloadInfo): Unit? {
    if ((state.value as DownloadViewModel.State).selectionIds.isEmpty()) viewModel.clickDownloadInfo(item) else viewModel.selectDownloadInfo(item)
    return Unit
}

/** The keyboard's search: the text is already applied as it is typed. */
fun onSearchAction(onTextChange: Function1<*, *>, text: String, scope: KeyboardActionScope): Unit? {
    (onTextChange as (String) -> Unit)(text)
    return Unit
}

/** The local tab's search button: the search field opens on an empty key. */
fun clearKey(viewModel: LocalViewModel): Unit? {
    // The key is cleared before the flag is set, so the field never opens over an old filter.
    viewModel.changeKey("")
    viewModel.searching.value = true
    return Unit
}

fun refreshLocal(viewModel: LocalViewModel): Unit? {
    viewModel.refresh()
    return Unit
}

fun clearSearchText(onTextChange: Function1<*, *>): Unit? {
    (onTextChange as (String) -> Unit)("")
    return Unit
}

fun emptyAction(): Unit? = Unit

/** Opens or closes the search field (closing a selection). */
fun toggleSearch(searching: State<*>, selecting: MutableState<*>): Unit? {
    (searching as MutableState<Any?>).value = searching.value != true
    (selecting as MutableState<Any?>).value = false
    return Unit
}

/**
 * Flips selecting and always turns searching off, so the two modes are never left on together. Any
 * value other than true counts as false.
 */
fun toggleSelection(selecting: State<*>, searching: MutableState<*>): Unit? {
    (selecting as MutableState<Any?>).value = selecting.value != true
    (searching as MutableState<Any?>).value = false
    return Unit
}

/** Stars the selected local cartoons that are not favourites yet. */
fun starSelection(coverStar: CoverStarViewModel, list: ArrayList<*>, viewModel: LocalViewModel): Unit? {
    // The favourites are read once, before any dispatch, and dispatchStar is called only for
    // cartoons missing from that set. The selection is cleared afterwards.
    val starred = coverStar.stateFlow.value.identifySet
    list.filterIsInstance<CartoonStoryItem>().filter { it.identify !in starred }.forEach { coverStar.dispatchStar(it.cartoonLocalItem.cartoonCover) }
    viewModel.clearSelection()
    return Unit
}

/** Unstars the selected local cartoons that are favourites. */
fun unstarSelection(coverStar: CoverStarViewModel, list: ArrayList<*>, viewModel: LocalViewModel): Unit? {
    // Uses the same dispatchStar call as starSelection. Which cartoons reach it is decided only by
    // the set read first, here those already in it.
    val starred = coverStar.stateFlow.value.identifySet
    list.filterIsInstance<CartoonStoryItem>().filter { it.identify in starred }.forEach { coverStar.dispatchStar(it.cartoonLocalItem.cartoonCover) }
    viewModel.clearSelection()
    return Unit
}
