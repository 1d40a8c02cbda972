package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.FastScrollToTopFab
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.playback.formatSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scroll.FastScrollTarget

/**
 * The loose videos of the library folder, drawn by [flatLibraryContent] (FlatLibraryCallback), with a
 * back-to-top button. A tap on one bound to episodes lists them (a tap opens that title); on an unbound
 * one it offers to open the file in another app. Each has a delete.
 */
@Composable
fun FlatLibraryV2(viewModel: FlatLibraryViewModel) {
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    val nav = LocalNavController.current
    val scope = rememberCoroutineScope()
    val bindings = remember(stateHolder) { derivedStateOf { stateHolder.value.bindings } }
    val opened = remember { mutableStateOf<FlatVideoItem?>(null) }
    val expanded = remember { mutableStateOf<FlatVideoItem?>(null) }
    val deleting = remember { mutableStateOf<FlatVideoItem?>(null) }
    val listState = rememberLazyListState()
    val target = remember(listState) { FastScrollTarget(listState) }
    when {
        state.loading && state.items.isEmpty() -> LoadingPage(Modifier.fillMaxSize())
        state.items.isEmpty() -> EmptyPage(Modifier.fillMaxSize())
        else -> {
            val content = remember(stateHolder, bindings, target, viewModel, nav) {
                FlatLibraryCallback(stateHolder, bindings, target, viewModel, nav, opened, deleting, expanded)
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                LazyColumn(Modifier.fillMaxSize(), state = target.listState) { content.invoke(this) }
                FastScrollToTopFab(target.listState)
            }
        }
    }
    val item = opened.value
    if (item != null) {
        AlertDialog(
            onDismissRequest = { StoryStateLambda(opened, 0).invoke() },
            title = ComposableSingletonsFlatLibraryV2Kt.lambda8,
            text = ComposableSingletonsFlatLibraryV2Kt.lambda9,
            confirmButton = {
                TextButton(onClick = { StoryDispatchLambda(viewModel, 0, item, opened).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda6)
            },
            dismissButton = { TextButton(onClick = { StoryStateLambda(opened, 0).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda7) },
        )
    }
    val bound = expanded.value
    if (bound != null) {
        val bindings = state.bindings[bound.fileName].orEmpty()
        AlertDialog(
            onDismissRequest = { StoryStateLambda(expanded, 1).invoke() },
            title = { Text(bound.fileName) },
            text = { LazyColumn { StoryScopedLambda(bindings, scope, viewModel, nav, expanded, 0).invoke(this) } },
            confirmButton = { TextButton(onClick = { StoryStateLambda(expanded, 1).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda7) },
        )
    }
    val file = deleting.value
    if (file != null) {
        AlertDialog(
            onDismissRequest = { StoryStateLambda(deleting, 2).invoke() },
            title = ComposableSingletonsFlatLibraryV2Kt.lambda5,
            text = { Text(file.fileName) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.delete(file)
                    deleting.value = null
                }, content = ComposableSingletonsFlatLibraryV2Kt.lambda3)
            },
            dismissButton = { TextButton(onClick = { StoryStateLambda(deleting, 2).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda4) },
        )
    }
}

/**
 * The rows of the loose videos ([state]: FlatLibraryViewModel.State), each with its size and the
 * count of episodes bound to it ([bindings], by file name). A tap on a file bound to episodes opens the
 * list of them ([expanded]); on an unbound one it selects the file for the open-externally dialog
 * ([selected]); the delete button checks it for the delete dialog ([checked]). The rows need no more of
 * what FlatLibraryCallback hands over: the view model and [nav] serve the page's dialogs, [target] its
 * back-to-top button.
 */
fun flatLibraryContent(
    state: State<*>,
    bindings: State<*>,
    target: FastScrollTarget,
    viewModel: FlatLibraryViewModel,
    nav: NavHostController,
    selected: MutableState<*>,
    checked: MutableState<*>,
    expanded: MutableState<*>,
    scope: LazyListScope,
): Unit? {
    val value = state.value as FlatLibraryViewModel.State
    @Suppress("UNCHECKED_CAST")
    val byFile = bindings.value as Map<String, List<CartoonEpisodeBinding>>
    @Suppress("UNCHECKED_CAST")
    scope.items(value.items, key = StoryIndexedLambda(2) as (FlatVideoItem) -> Any) { item ->
        val bound = byFile[item.fileName].orEmpty()
        Row(
            Modifier.fillMaxWidth().clickable { StoryPairLambda(item, 0, if (bound.isEmpty()) selected else expanded).invoke() }
                .padding(horizontal = 12.dp, vertical = 8.dp).testTag("story_flat_${item.fileName}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ComposableSingletonsFlatLibraryV2Kt.lambda1()
            Column(Modifier.weight(1f)) {
                Text(item.fileName, color = V2Tokens.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    formatSize(item.size) + if (bound.isEmpty()) "" else " · 已绑定 ${bound.size} 集",
                    color = V2Tokens.textSecondary, fontSize = 12.sp,
                )
            }
            IconButton(onClick = { StoryPairLambda(item, 0, checked).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda2)
        }
    }
    return Unit
}

/** The episodes bound to a file ([bound]); a tap closes the list ([opened]) and then opens that title's page. */
fun episodeListContent(
    bound: List<*>,
    scope: CoroutineScope,
    viewModel: FlatLibraryViewModel,
    nav: NavHostController,
    opened: MutableState<*>,
    listScope: LazyListScope,
): Unit? {
    @Suppress("UNCHECKED_CAST")
    listScope.items(bound as List<CartoonEpisodeBinding>, key = StoryIndexedLambda(0) as (CartoonEpisodeBinding) -> Any) { binding ->
        Text(
            "${binding.cartoonSource} · ${binding.episodeLabel}",
            Modifier.fillMaxWidth().clickable {
                closeState(opened)
                scope.launch { nav.navigationDetailed(binding.cartoonId, binding.cartoonSource) }
            }.padding(vertical = 10.dp),
            color = V2Tokens.textPrimary,
        )
    }
    return Unit
}

fun flatVideoItemKey(item: FlatVideoItem): Any = item.fileName
fun episodeKey(binding: CartoonEpisodeBinding): Any = "${binding.cartoonSource},${binding.cartoonId},${binding.episodeOrder}"

/** The unbound dialog's "open externally": opens the file and closes the dialog. */
fun onItemClick(viewModel: FlatLibraryViewModel, item: FlatVideoItem, state: MutableState<*>): Unit? {
    viewModel.openExternally(item)
    (state as MutableState<Any?>).value = null
    return Unit
}

/** A tap on a file opens its dialog. */
fun onItemSelect(item: FlatVideoItem, state: MutableState<*>): Unit? {
    (state as MutableState<Any?>).value = item
    return Unit
}

fun onUnboundDismiss(state: MutableState<*>): Unit? = closeState(state)
fun onBoundDismiss(state: MutableState<*>): Unit? = closeState(state)

fun closeState(state: MutableState<*>): Unit? {
    (state as MutableState<Any?>).value = null
    return Unit
}

fun openState(state: MutableState<*>): Unit? {
    (state as MutableState<Any?>).value = true
    return Unit
}

fun toggleState(state: MutableState<*>): Unit? {
    (state as MutableState<Any?>).value = (state.value as? Boolean) != true
    return Unit
}

