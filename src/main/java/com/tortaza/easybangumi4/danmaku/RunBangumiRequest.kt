/*
 * Runs the supplied suspending request and returns its result unchanged.
 */
package com.tortaza.easybangumi4.danmaku

internal suspend fun <T> DanmakuPlaybackViewModel.runBangumiRequest(
    request: suspend () -> DanmakuResult<T>,
): DanmakuResult<T> =
    request()
