/*
 * Searches the given source for bangumi matching a title through the repository.
 */
package com.tortaza.easybangumi4.danmaku

internal suspend fun DanmakuPlaybackViewModel.searchBangumiForTitle(
    sourceId: String,
    title: String,
): DanmakuResult<List<DanmakuBangumi>> = repository.searchBangumi(sourceId, title)
