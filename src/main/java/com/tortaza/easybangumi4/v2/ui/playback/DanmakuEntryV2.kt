/*
 * Connects the playing episode to the danmaku feature and draws its entry points.
 * danmakuEpisodeContext turns the play state into the key and metadata that
 * DanmakuPlaybackViewModel matches on. danmakuSummaryV2 reduces the view model's status to one
 * line, which DanmakuEntryV2 shows in the detail list with the matched titles beside it.
 * DanmakuEntryActions adds retry or manual match only for the failed and unmatched statuses.
 * DanmakuPanelV2 gives way to the manual match sheet whenever a match runs; otherwise it shows
 * while its show flag holds, and refreshes the search sources each time it opens.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.FilterChip
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuBangumiContext
import com.tortaza.easybangumi4.danmaku.DanmakuEpisodeContext
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackKey
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.DanmakuComponentTestTags
import com.tortaza.easybangumi4.ui.cartoon_play.DanmakuManualMatchSheet
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** The danmaku of the episode [playState] plays: its key, show and place in the line's sorted episodes. */
internal fun danmakuEpisodeContext(playState: CartoonPlayViewModel.CartoonPlayState): DanmakuEpisodeContext {
    // Reads the title from the play state's own CartoonInfo, not from the detail's.
    val info = playState.cartoonInfo
    val line = playState.playLine
    // The key joins title id, source, play line id and episode id, so the same episode on another
    // line is a different key. The position is the episode's index in the line's sortedEpisode; an
    // episode that is not found gives -1, which coerceAtLeast turns into 0. isActiveShow and
    // isArchivedShow are always opposite, since both come from isUpdate.
    return DanmakuEpisodeContext(
        key = DanmakuPlaybackKey(info.id, info.source, line.playLine.id, playState.episode.id),
        bangumi = DanmakuBangumiContext(info.id, info.source, info.name),
        episodeTitle = playState.episode.label,
        sortedEpisodePosition = line.sortedEpisode.indexOfFirst { it.id == playState.episode.id }.coerceAtLeast(0),
        isActiveShow = info.isUpdate,
        isArchivedShow = !info.isUpdate,
    )
}

/** One line for the danmaku status: what is loading, the count, or why there is none. */
internal fun danmakuSummaryV2(state: DanmakuPlaybackState): String = when (val status = state.status) {
    // The when has no else and is used as a value, so it must cover every status, and any new
    // DanmakuPlaybackStatus needs a branch here. Loading shows the view model's own message, and
    // Matched counts its comments; for example, 350 comments give "弹幕 · 350 条".
    DanmakuPlaybackStatus.Idle -> "弹幕"
    is DanmakuPlaybackStatus.Loading -> status.message
    is DanmakuPlaybackStatus.Matched -> "弹幕 · ${status.comments.size} 条"
    is DanmakuPlaybackStatus.Unmatched -> "弹幕未匹配"
    is DanmakuPlaybackStatus.Unavailable -> "弹幕加载失败"
}

/** The danmaku row of the detail list; a tap opens the danmaku panel. */
@Composable
internal fun DanmakuEntryV2(state: DanmakuPlaybackState, onOpenPanel: () -> Unit) {
    // The whole card is one click target that opens the panel, and it carries the match card test
    // tag.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onOpenPanel).padding(16.dp, 12.dp).testTag(DanmakuComponentTestTags.MATCH_CARD),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The summary takes the remaining width through weight, which pushes the matched titles to
        // the end of the row.
        Text(
            danmakuSummaryV2(state),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.weight(1f).testTag(DanmakuComponentTestTags.MATCH_SUMMARY),
        )
        // Only a Matched status carries a binding, so the bangumi and episode titles the match
        // used show only then, cut to one line.
        val matched = state.status as? DanmakuPlaybackStatus.Matched
        if (matched != null) {
            Text(
                "${matched.binding.bangumiTitle} · ${matched.binding.episodeTitle}",
                color = V2Tokens.playerTextSecondary,
                maxLines = 1,
            )
        }
    }
}

/** Manual match while nothing matched, retry after a failure: under the danmaku card. */
@Composable
internal fun DanmakuEntryActions(state: DanmakuPlaybackState, onManualMatch: () -> Unit, onRetry: () -> Unit) {
    val status = state.status
    // Returns before drawing anything unless the status is Unmatched or Unavailable, so idle,
    // loading and matched states add no row.
    if (status !is DanmakuPlaybackStatus.Unmatched && status !is DanmakuPlaybackStatus.Unavailable) return
    Row(Modifier.padding(horizontal = 8.dp)) {
        // Retry appears only after a failure, not when the episode is merely unmatched.
        if (status is DanmakuPlaybackStatus.Unavailable) TextButton(onClick = onRetry) { Text("重试", color = Color.White) }
        // Manual match needs a danmaku source; with none, an Unmatched status draws an empty row.
        if (state.source != null) TextButton(onClick = onManualMatch) { Text("手动匹配", color = Color.White) }
    }
}

/**
 * The danmaku panel: the status, then retry (after a failure), manual match, the time offset
 * (±1 s, a value in seconds, reset), loading a comment file, the danmaku source this title is
 * matched through (the enabled ones, or back to the default) and the display settings; the manual
 * match sheet over it while one runs.
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun DanmakuPanelV2(
    danmakuVM: DanmakuPlaybackViewModel,
    state: DanmakuPlaybackState,
    show: MutableState<Boolean>,
    onRetry: () -> Unit,
    onManualMatch: () -> Unit,
    onDelayOneSecond: () -> Unit,
    onAdvanceOneSecond: () -> Unit,
    onOffsetSecondsChanged: (Float) -> Unit,
    onResetOffset: () -> Unit,
    onLoadFromFile: (Uri) -> Unit,
    onSelectCatalog: (String) -> Unit,
    onClearCatalog: () -> Unit,
    onRefreshSources: () -> Unit,
    onDisplaySettings: () -> Unit,
) {
    // A running manual match replaces the whole panel, and it shows even when show is false. The
    // function returns before the panel's effect and file launcher, so they do not exist
    // meanwhile.
    val manual = state.manualMatch
    if (manual != null) {
        // Each view-model handler is remembered per danmakuVM, so the same objects survive
        // recompositions and are rebuilt only when the view model changes.
        val onQueryChange = remember(danmakuVM) { UpdateManualQueryReference(danmakuVM) }
        val onSearch = remember(danmakuVM) { SearchManualMatchReference(danmakuVM) }
        val onSelectBangumi = remember(danmakuVM) { SelectManualBangumiReference(danmakuVM) }
        val onSelectEpisode = remember(danmakuVM) { SelectManualEpisodeReference(danmakuVM) }
        val onChangeBangumi = remember(danmakuVM) { ShowBangumiSelectionReference(danmakuVM) }
        val onDismiss = remember(danmakuVM) { DismissManualMatchReference(danmakuVM) }
        // The sheet's lambdas forward to the remembered handlers.
        DanmakuManualMatchSheet(
            state = manual,
            onQueryChange = { onQueryChange(it) },
            onSearch = { onSearch() },
            onSelectBangumi = { onSelectBangumi(it) },
            onSelectEpisode = { onSelectEpisode(it) },
            onChangeBangumi = { onChangeBangumi() },
            onDismiss = { onDismiss() },
        )
        return
    }
    // While the panel is closed nothing below is composed, so the refresh effect and the launcher
    // leave composition too.
    if (!show.value) return
    // Keyed on Unit, so it runs once each time the panel enters composition, and every opening
    // refreshes the list of danmaku search sources.
    LaunchedEffect(Unit) { onRefreshSources() }
    // GetContent returns null when the picker is cancelled, and that result is ignored; any chosen
    // uri goes to onLoadFromFile.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onLoadFromFile(uri)
    }
    // Dismissal goes through a handler that is given the show state.
    ModalBottomSheet(onDismissRequest = PlaybackDetailActionLambda(show, 18)::invoke) {
        Column {
            DanmakuStatusContent(state, state.status)()
            FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Retry is offered only after a failure and manual match only when a source is
                // known; file loading and display settings are always offered.
                if (state.status is DanmakuPlaybackStatus.Unavailable) {
                    OutlinedButton(onClick = onRetry) { Text("重试") }
                }
                if (state.source != null) {
                    OutlinedButton(onClick = onManualMatch) { Text("手动匹配") }
                }
                OutlinedButton(onClick = { fileLauncher.launch("*/*") }) { Text("从文件加载") }
                OutlinedButton(onClick = onDisplaySettings, content = `ComposableSingletons$PlaybackDetailV2Kt`.lambda_12)
            }
            // The source chips appear only once there are search sources. "默认" is selected while
            // catalogSourceId is null, and tapping it clears the choice.
            if (state.searchSources.isNotEmpty()) {
                val chosen = state.catalogSourceId
                FlowRow(
                    Modifier.padding(16.dp, 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text("弹幕源", Modifier.align(Alignment.CenterVertically))
                    FilterChip(chosen == null, onClick = onClearCatalog, label = { Text("默认") })
                    state.searchSources.forEach { source ->
                        val id = source.metadata.id
                        // Each chip compares and selects by the source's metadata id while showing
                        // its displayName; for example, a catalogSourceId equal to one source's id
                        // selects only that chip.
                        FilterChip(chosen == id, onClick = { onSelectCatalog(id) }, label = { Text(source.displayName) })
                    }
                }
            }
            // The offset controls exist only for a matched binding, because the offset is read
            // from that binding.
            val matched = state.status as? DanmakuPlaybackStatus.Matched
            if (matched != null) {
                val offset = matched.binding.timeOffsetMillis
                Row(Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The millisecond offset is shown in seconds with one decimal, with an
                    // explicit plus sign for zero and positive values: 1500 gives "+1.5", -2500
                    // gives "-2.5" and 0 gives "+0.0". The decimal separator follows the default
                    // locale.
                    Text("时间偏移 ${if (offset >= 0) "+" else ""}${"%.1f".format(offset / 1000f)} 秒", modifier = Modifier.weight(1f))
                    // The minus button calls onAdvanceOneSecond and the plus button calls
                    // onDelayOneSecond.
                    TextButton(onClick = onAdvanceOneSecond) { Text("-1 秒") }
                    TextButton(onClick = onDelayOneSecond) { Text("+1 秒") }
                    TextButton(onClick = onResetOffset) { Text("重置") }
                }
                // The typed text lives in its own state, apart from the shown offset, so typing
                // changes nothing until the set button is pressed.
                val offsetText = rememberProvided<String>(5)
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = offsetText.value,
                        onValueChange = { offsetText.value = it },
                        singleLine = true,
                        label = { Text("偏移（秒）") },
                        modifier = Modifier.weight(1f).testTag(DANMAKU_OFFSET_FIELD_TAG),
                    )
                    // The text is trimmed and parsed as a Float, so " 2.5 " sends 2.5 and "-3"
                    // sends -3.0. An empty field, or text that does not parse, sends nothing.
                    TextButton(onClick = { offsetText.value.trim().toFloatOrNull()?.let(onOffsetSecondsChanged) }) { Text("设置偏移") }
                }
            }
            // Leaves room under the last row of the sheet.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Tag of the danmaku panel's offset field. */
const val DANMAKU_OFFSET_FIELD_TAG = "danmaku_offset_seconds"
