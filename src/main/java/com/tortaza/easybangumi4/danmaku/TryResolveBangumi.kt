/*
 * Restores the bangumi from an existing binding, or else matches automatically on the source's id,
 * passing the generation to either path.
 */
package com.tortaza.easybangumi4.danmaku

internal suspend fun DanmakuPlaybackViewModel.tryResolveBangumi(
    existingBinding: DanmakuBinding?,
    generation: Long,
    source: DanmakuSource,
    context: DanmakuBangumiContext,
) {
    if (existingBinding != null) {
        restoreBangumiFromBinding(generation, existingBinding)
    } else {
        matchBangumiAutomatically(generation, source.metadata.id, context)
    }
}
