package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.playback.formatSize

/**
 * The loose videos of the library folder. A tap on one bound to episodes lists them (a tap opens
 * that title); on an unbound one it offers to open the file in another app. Each has a delete.
 */
@Composable
fun FlatLibraryV2(viewModel: FlatLibraryViewModel) {
    val state by viewModel.state.collectAsState()
    val nav = LocalNavController.current
    val opened = remember { mutableStateOf<FlatVideoItem?>(null) }
    val deleting = remember { mutableStateOf<FlatVideoItem?>(null) }
    when {
        state.loading && state.items.isEmpty() -> LoadingPage(Modifier.fillMaxSize())
        state.items.isEmpty() -> EmptyPage(Modifier.fillMaxSize())
        else -> LazyColumn(Modifier.fillMaxSize()) {
            items(state.items, key = { flatVideoItemKey(it) }) { item ->
                val bound = state.bindings[item.fileName].orEmpty()
                Row(
                    Modifier.fillMaxWidth().clickable { StoryPairLambda(item, 0, opened).invoke() }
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
                    IconButton(onClick = { deleting.value = item }, content = ComposableSingletonsFlatLibraryV2Kt.lambda2)
                }
            }
        }
    }
    val item = opened.value
    if (item != null) {
        val bound = state.bindings[item.fileName].orEmpty()
        if (bound.isEmpty()) {
            AlertDialog(
                onDismissRequest = { StoryStateLambda(opened, 0).invoke() },
                title = ComposableSingletonsFlatLibraryV2Kt.lambda8,
                text = ComposableSingletonsFlatLibraryV2Kt.lambda9,
                confirmButton = {
                    TextButton(onClick = { StoryDispatchLambda(viewModel, 0, item, opened).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda6)
                },
                dismissButton = { TextButton(onClick = { StoryStateLambda(opened, 0).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda7) },
            )
        } else {
            AlertDialog(
                onDismissRequest = { StoryStateLambda(opened, 1).invoke() },
                title = { Text(item.fileName) },
                text = { LazyColumn { episodeListContent(bound, nav, opened) } },
                confirmButton = { TextButton(onClick = { StoryStateLambda(opened, 1).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda7) },
            )
        }
    }
    val target = deleting.value
    if (target != null) {
        AlertDialog(
            onDismissRequest = { StoryStateLambda(deleting, 2).invoke() },
            title = ComposableSingletonsFlatLibraryV2Kt.lambda5,
            text = { Text(target.fileName) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.delete(target)
                    deleting.value = null
                }, content = ComposableSingletonsFlatLibraryV2Kt.lambda3)
            },
            dismissButton = { TextButton(onClick = { StoryStateLambda(deleting, 2).invoke() }, content = ComposableSingletonsFlatLibraryV2Kt.lambda4) },
        )
    }
}

/** The episodes bound to a file; a tap opens that title's page. */
private fun androidx.compose.foundation.lazy.LazyListScope.episodeListContent(
    bound: List<CartoonEpisodeBinding>,
    nav: NavHostController,
    opened: MutableState<FlatVideoItem?>,
) {
    items(bound, key = { episodeKey(it) }) { binding ->
        Text(
            "${binding.cartoonSource} · ${binding.episodeLabel}",
            Modifier.fillMaxWidth().clickable {
                opened.value = null
                nav.navigationDetailed(binding.cartoonId, binding.cartoonSource)
            }.padding(vertical = 10.dp),
            color = V2Tokens.textPrimary,
        )
    }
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

