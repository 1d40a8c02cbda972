/*
 * Builds the body of an episode picker sheet that switches between browsing and choosing episodes
 * to download, based on isDownloadMode. A toolbar row and a subtitle sit above a lazy adaptive
 * grid. The grid's first item is a keyword header, and each following item is an entry of the
 * episodes list. In download mode a divider and a confirm button follow the grid. All state is
 * hoisted: the composable only reads the lists, sort state, selection and counts it is given, and
 * reports taps through callbacks, so the caller must update isDownloadMode and
 * selectedDownloadCount for the sheet to change.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.proc.SortState

/**
 * allEpisodes goes only to the keyword header, while episodes alone decides how many grid cells
 * exist and what each one shows.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.EpisodePickerSheetContent(
  isDownloadMode: Boolean,
  selectedDownloadCount: Int,
  sortState: SortState<Episode>,
  gridState: LazyGridState,
  selectedLine: PlayLineWrapper?,
  allEpisodes: List<Episode>,
  episodes: List<Episode>,
  downloadSelection: DownloadEpisodeSelection?,
  playingState: CartoonPlayViewModel.CartoonPlayState,
  localBoundOrders: Set<Int>,
  onDownloadSelectAll: () -> Unit,
  allDownloadEpisodesSelected: Boolean,
  onEpisodeSelect: (PlayLineWrapper, Episode) -> Unit,
  onDownloadConfirm: () -> Unit,
  onDownloadCancel: () -> Unit,
  onEnterDownloadMode: () -> Unit,
  onSort: () -> Unit,
  keywordState: MutableState<String>,
) {
  // The test tag is attached only in download mode, so UI tests can find the selection layout
  // without it existing while browsing.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .then(if (isDownloadMode) Modifier.testTag("playback_download_selection") else Modifier),
  ) {
    // 选集模式：工具条 ============================
    Row(
      modifier = Modifier.padding(horizontal = 20.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = if (isDownloadMode) "选择下载剧集" else "全部选集",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
      )
      // The weighted spacer takes all free width, pushing the buttons to the row's end whatever
      // the title length.
      Spacer(modifier = Modifier.weight(1f))
      // Download mode offers only cancel; browsing mode offers the download entry and the sort
      // action instead.
      if (isDownloadMode) {
        TextButton(
          onClick = onDownloadCancel,
          modifier = Modifier.testTag("playback_download_cancel"),
        ) {
          Text(text = "取消")
        }
      } else {
        TextButton(onClick = onEnterDownloadMode) {
          Icon(imageVector = Icons.Filled.Download, contentDescription = "下载")
        }
        IconButton(onClick = onSort) {
          Icon(imageVector = Icons.Filled.Sort, contentDescription = "排序")
        }
      }
    }
    // The label comes from the sort option whose id equals the current one, falling back to "默认"
    // if none matches. For example, a matching label "X" with isReverse true gives "X · 倒序". It
    // stays empty in download mode because the subtitle shows the count there.
    val sortButtonLabel = if (isDownloadMode) "" else {
      val label = sortState.sortList.find { it.id == sortState.current }?.label ?: "默认"
      "$label · ${if (sortState.isReverse) "倒序" else "正序"}"
    }
    Text(
      modifier = Modifier.padding(horizontal = 20.dp),
      text = when {
        // In download mode the subtitle reports the selection count, for example 3 gives "已选择 3
        // 集"; otherwise it shows the sort description.
        isDownloadMode -> "已选择 $selectedDownloadCount 集"
        else -> sortButtonLabel
      },
      color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    // 选集模式：剧集网格 ============================
    LazyVerticalGrid(
      modifier = Modifier
        .weight(1f, fill = false)
        .padding(horizontal = 20.dp),
      state = gridState,
      columns = GridCells.Adaptive(100.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // The header's span comes from EpisodeGridLambda(0), cast to the span lambda type that
      // item() expects.
      @Suppress("UNCHECKED_CAST")
      item(span = EpisodeGridLambda(0) as LazyGridItemSpanScope.() -> GridItemSpan) {
        PlaybackKeywordHeader(
          selectedLine = selectedLine,
          isDownloadMode = isDownloadMode,
          allEpisodes = allEpisodes,
          keywordState = keywordState,
          onDownloadSelectAll = onDownloadSelectAll,
          allDownloadEpisodesSelected = allDownloadEpisodesSelected,
        )
      }
      // Grid keys come from PlaybackSelectionLambda over the same episodes list, so the key lambda
      // and the index lookup below read one list.
      items(
        count = episodes.size,
        key = PlaybackSelectionLambda(episodes, 0),
      ) { index ->
        PlaybackEpisodeItems(
          episode = episodes[index],
          isDownloadMode = isDownloadMode,
          downloadSelection = downloadSelection,
          playingState = playingState,
          selectedLine = selectedLine,
          localBoundOrders = localBoundOrders,
          onEpisodeSelect = onEpisodeSelect,
        )
      }
    }

    // 选集模式：操作按钮 ============================
    if (isDownloadMode) {
      // Divider and confirm button exist only in download mode, below the grid, which uses
      // weight(1f, fill = false) so it shrinks to its content yet cannot push these controls off
      // the sheet.
      HorizontalDivider(
        modifier = Modifier.padding(top = 12.dp),
        color = MaterialTheme.colorScheme.outlineVariant,
      )
      // 选集模式：确认下载按钮
      FilledTonalButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp, vertical = 14.dp)
          .testTag("playback_download_confirm"),
        enabled = selectedDownloadCount > 0,
        onClick = onDownloadConfirm,
      ) {
        Icon(
          imageVector = Icons.Filled.Download,
          contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text follows the same rule as enabled: with 0 selected the button is disabled and
        // asks for a selection, with 5 it reads "下载 5 集".
        Text(text = if (selectedDownloadCount > 0) "下载 $selectedDownloadCount 集" else "请选择剧集")
      }
    } else {
      // In browsing mode no buttons follow the grid, so this spacer keeps a bottom gap instead.
      Spacer(modifier = Modifier.height(16.dp))
    }
  }
}
