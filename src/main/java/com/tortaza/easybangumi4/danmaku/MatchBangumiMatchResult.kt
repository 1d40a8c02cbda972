/*
 * Matches a bangumi for the context's title; the policy hands each title it searches to the
 * lambda, which queries the repository on the given source.
 */
package com.tortaza.easybangumi4.danmaku

internal suspend fun DanmakuPlaybackViewModel.matchBangumiMatchResult(
    context: DanmakuBangumiContext,
    sourceId: String,
): DanmakuResult<DanmakuMatchPolicy.BangumiMatchResolution> {
    return DanmakuMatchPolicy.matchBangumi(context.title) { title ->
        repository.searchBangumi(sourceId, title)
    }
}
