/*
 * Animates the given pager to a story category page. It suspends until the scroll animation ends
 * or is cancelled.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/* 滚动到指定分类页。 */
@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollStoryPage(pagerState: PagerState, page: Int) {
  pagerState.animateScrollToPage(page)
}
