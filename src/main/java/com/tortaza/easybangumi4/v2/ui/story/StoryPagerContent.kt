/*
 * Picks the composable for one story pager page. Page 0 shows the local library, page 1 the flat
 * library, and every other index the download task list. Local and download taps follow one rule.
 * With nothing selected, a tap opens the item: local items navigate to the detail screen, and
 * download items go to clickDownloadInfo. With a selection active, the tap goes to the select
 * handler instead. Long presses go straight to each view model's onSelectionLongPress.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController as NavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel

/* 按顺序渲染本地、平铺和缓存三个分类。 */
@OptIn(ExperimentalFoundationApi::class)
internal class StoryPagerContent(
    private val localState: State<LocalViewModel.State>,
    private val navController: NavController,
    private val localViewModel: LocalViewModel,
    private val flatLibraryViewModel: FlatLibraryViewModel,
    private val downloadState: State<DownloadViewModel.State>,
    private val downloadViewModel: DownloadViewModel,
    private val starState: State<StarState>,
) {
  private fun onDownloadInfoClick(
      model: DownloadViewModel,
      state: State<DownloadViewModel.State>,
      item: CartoonDownloadInfo,
  ) {
    // The selection ids are read when the tap happens, not at composition. A selection started
    // since the last recomposition is therefore still honoured.
    if (state.value.selectionIds.isEmpty()) {
      model.clickDownloadInfo(item)
    } else {
      model.selectDownloadInfo(item)
    }
  }

    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {
      // Any index other than 0 or 1 falls to the download list, including negative or out-of-range
      // ones.
      when (page) {
        0 ->
            LocalLibraryV1CopyV2(
                state = localState.value,
                starringIds = starState.value.identifySet,
                onTap = { item ->
                  if (localState.value.selection.isEmpty()) {
                    navigationDetailed(navController, item.cartoonLocalItem.cartoonCover)
                  } else {
                    localViewModel.selectDownloadInfo(item)
                  }
                },
                onLongPress = localViewModel::onSelectionLongPress,
            )
        1 -> FlatLibraryV2(flatLibraryViewModel)
        else ->
            DownloadTasksV2(
                state = downloadState.value,
                onTap = { item -> onDownloadInfoClick(downloadViewModel, downloadState, item) },
                onLongPress = downloadViewModel::onSelectionLongPress,
            )
      }
    }
}
