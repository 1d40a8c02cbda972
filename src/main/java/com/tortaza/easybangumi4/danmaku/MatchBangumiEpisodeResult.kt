/*
 * Fetches a matched bangumi's episode list from the given source through the view model's
 * repository.
 */
package com.tortaza.easybangumi4.danmaku

internal suspend fun DanmakuPlaybackViewModel.matchBangumiEpisodeResult(
    sourceId: String,
    matchedBangumi: DanmakuBangumi,
): DanmakuResult<List<DanmakuEpisode>> = repository.loadEpisodes(sourceId, matchedBangumi)
