/*
 * Compose pieces for the danmaku: a two-step bottom sheet to match a show by hand, the status bar
 * with its manual match, retry and close buttons, the loading rows, and the small targets the
 * handler classes call. The sheet draws only what DanmakuManualMatchState holds and reports every
 * choice through a callback, so a step changes only when the caller updates that state. Both steps
 * share the same progress and error area below their header.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuBangumi
import com.tortaza.easybangumi4.danmaku.DanmakuEpisode
import com.tortaza.easybangumi4.danmaku.DanmakuManualMatchState

/**
 * The manual match: first the shows found for the query, then the episodes of the show picked;
 * picking an episode binds it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DanmakuManualMatchSheet(
    state: DanmakuManualMatchState,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onSelectBangumi: (DanmakuBangumi) -> Unit,
    onSelectEpisode: (DanmakuEpisode) -> Unit,
    onChangeBangumi: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the sheet only reports through onDismiss; resetting the state it shows is left to
    // the caller.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            val bangumi = state.selectedBangumi
            // selectedBangumi chooses the step: null shows the search, and any value shows that
            // show's episodes. onChangeBangumi's handler must clear it for the search step to come
            // back.
            if (bangumi == null) {
                Column(Modifier.testTag(DanmakuComponentTestTags.BANGUMI_STEP)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The keyboard's search key goes through CartoonPlayDispatcher with kind
                        // 4. The button beside it calls onSearch directly, with whatever query is
                        // typed.
                        OutlinedTextField(
                            state.query, onQueryChange, singleLine = true, label = { Text("番剧名") },
                            modifier = Modifier.weight(1f).testTag(DanmakuComponentTestTags.MANUAL_QUERY),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = { CartoonPlayDispatcher(state, 4, { onSearch() }).invoke(this) }),
                        )
                        TextButton(onClick = onSearch) { Text("搜索") }
                    }
                    MatchProgress(state)
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // LazyColumn keys must be unique, so result ids must not repeat within
                        // state.results.
                        items(state.results, key = { it.id }) { item ->
                            MatchRow(item.title, item.type, false) { onSelectBangumi(item) }
                        }
                    }
                }
            } else {
                Column(Modifier.testTag(DanmakuComponentTestTags.EPISODE_STEP)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The title takes whatever width the change button leaves.
                        Text(bangumi.title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        TextButton(onClick = onChangeBangumi, modifier = Modifier.testTag(DanmakuComponentTestTags.CHANGE_BANGUMI)) {
                            Text("更换番剧")
                        }
                    }
                    MatchProgress(state)
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // Keyed by episode id, so ids must be unique here too. The row whose id
                        // equals selectedEpisode's id is highlighted; no row is while
                        // selectedEpisode is null.
                        items(state.episodes, key = { it.id }) { episode ->
                            MatchRow(episode.title, "", episode.id == state.selectedEpisode?.id) { onSelectEpisode(episode) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared by both steps: a loading row while isLoading, then any error text. The error shows
 * whether or not a load is running.
 */
@Composable
private fun MatchProgress(state: DanmakuManualMatchState) {
    // The elvis applies only when loadingBangumi is null, and then the row names the query being
    // searched. Otherwise it names the show whose episodes are loading.
    if (state.isLoading) state.loadingBangumi?.let { LoadingDanmakuBangumiInfo(it) } ?: LoadingDanmakuCommentInfo(state.query)
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
}

/**
 * One tappable row. selected tints the title with the primary color and is also passed to
 * SemanticsPropertyLambda with kind 2 for the row's semantics.
 */
@Composable
private fun MatchRow(title: String, detail: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)
            .semantics { SemanticsPropertyLambda(selected, 2).invoke(this) },
    ) {
        Text(
            title,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        // An empty detail adds no second text; episode rows always pass one.
        if (detail.isNotEmpty()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The player's danmaku bar: the danmaku's status, manual match and retry where they apply
 * (null where not), and close.
 */
@Composable
fun danmakuControlBar(
    modifier: Modifier,
    state: com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState,
    onDismiss: () -> Unit,
    onManualMatch: (() -> Unit)?,
    onRetry: (() -> Unit)?,
) {
    // The whole bar is drawn in white, so it is meant to sit on the dark background its caller
    // provides.
    val white = androidx.compose.ui.graphics.Color.White
    Column(modifier.padding(horizontal = 8.dp)) {
        Text(
            when (val status = state.status) {
                com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus.Idle -> "弹幕"
                is com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus.Loading -> status.message
                is com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus.Matched -> "${state.source?.displayName ?: "当前弹幕源"} · ${status.comments.size} 条"
                is com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus.Unmatched -> status.message
                is com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus.Unavailable -> status.message
            },
            color = white,
            style = MaterialTheme.typography.bodySmall,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Manual match and retry appear only when a handler is passed; the close button always
            // shows.
            if (onManualMatch != null) TextButton(onClick = onManualMatch) { Text("手动匹配", color = white) }
            if (onRetry != null) TextButton(onClick = onRetry) { Text("重试", color = white) }
            TextButton(onClick = onDismiss) { Text("收起", color = white) }
        }
    }
}

// The handler classes' targets of the danmaku parts.

fun dismissDanmakuDialog(state: androidx.compose.runtime.MutableState<Boolean>): Unit? {
    // Closing a dialog state that is already false changes nothing.
    state.value = false
    return Unit
}

/** A step that can't be used now reads as disabled. */
fun applyEnabledSemantics(enabled: Boolean, receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    // An enabled node gets no property at all rather than a false one; only the disabled case
    // marks the node.
    if (!enabled) receiver.disabled()
    return Unit
}

fun applySelectedSemantics(selected: Boolean, receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    // Unlike disabled, selected is always written, true or false, so an earlier value is
    // overwritten.
    receiver.selected = selected
    return Unit
}

// The manual match's loading rows and its search key (CartoonPlayDispatcher kind 4).

/** The row while [bangumi]'s episodes load. */
@Composable
fun LoadingDanmakuBangumiInfo(bangumi: DanmakuBangumi) {
    // Its own test tag tells this episode-loading row apart from the search row.
    LoadingRow("正在加载剧集：${bangumi.title}", Modifier.testTag(DanmakuComponentTestTags.LOADING_BANGUMI))
}

/** The row while the shows for [text] are searched. */
@Composable
fun LoadingDanmakuCommentInfo(text: String) {
    // Shows the query as typed, even when it is blank.
    LoadingRow("正在搜索：$text", Modifier.testTag(DanmakuComponentTestTags.LOADING_COMMENT))
}

@Composable
private fun LoadingRow(text: String, modifier: Modifier) {
    Row(modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 20 dp spinner with a 2 dp stroke and 12 dp of space before the text.
        CircularProgressIndicator(Modifier.padding(end = 12.dp).size(20.dp), strokeWidth = 2.dp)
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The query field's search key searches. */
fun onManualMatchAction(state: DanmakuManualMatchState, onSearch: () -> Any?, scope: KeyboardActionScope): Unit? {
    // A query that is empty or only whitespace doesn't search, so the key does nothing until some
    // text is typed.
    if (state.query.isNotBlank()) onSearch()
    return Unit
}
