package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime.State
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** The download tasks, each with its state and progress; a tick on the selected ones. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DownloadTasksV2(
    state: DownloadViewModel.State,
    onTap: (CartoonDownloadInfo) -> Unit,
    onLongPress: (CartoonDownloadInfo) -> Unit,
) {
    if (state.list.isEmpty()) {
        EmptyPage(Modifier.fillMaxSize())
        return
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
        items(state.list, key = { downloadInfoKey(it) }) { item ->
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(10.dp)).background(V2Tokens.surface)
                    .combinedClickable(onLongClick = { onLongPress(item) }) { onTap(item) }
                    .padding(12.dp).testTag("story_task_${item.req.uuid}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    val req = item.req
                    Text("${req.fromTitle} · ${req.fromEpisode.label}", color = V2Tokens.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(
                        (if (req.isFlat) "本地视频 · " else "${req.toLocalTitle} · ") + statusText(item),
                        color = if (item.status.state == State.ERROR) V2Tokens.error else V2Tokens.textSecondary,
                        fontSize = 12.sp, maxLines = 2,
                    )
                    val progress = item.status.progress
                    if (item.status.state == State.DOWNLOADING || item.status.state == State.TRANSCODING) {
                        if (progress >= 0) LinearProgressIndicator(progress = { progress }, Modifier.fillMaxWidth().padding(top = 6.dp))
                        else LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 6.dp))
                    }
                }
                if (item.req.uuid in state.selectionIds) {
                    Box(Modifier.padding(start = 8.dp).clip(CircleShape).background(V2Theme.colors.accent)) {
                        ComposableSingletonsDownloadTasksV2Kt.lambda1()
                    }
                }
            }
        }
    }
}

/** What a task's row says of its state. */
fun statusText(item: CartoonDownloadInfo): String {
    val status = item.status
    val percent = if (status.progress >= 0) " ${(status.progress * 100).toInt()}%" else ""
    return when (status.state) {
        State.WAITING -> "等待中"
        State.PARSING -> "解析中"
        State.DOWNLOADING -> "下载中$percent"
        State.TRANSCODING -> "转码中$percent"
        State.COMPLETELY -> "已完成"
        State.PAUSED -> "已暂停，点击继续"
        State.ERROR -> "下载失败：${status.errorMsg}"
    }
}

fun downloadInfoKey(item: CartoonDownloadInfo): Any = item.req.uuid

/** A tap on the card itself does nothing beyond the row's own tap. */
fun onCardClick(): Unit? = Unit
