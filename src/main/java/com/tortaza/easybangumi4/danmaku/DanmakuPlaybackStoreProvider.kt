/*
 * Resolves the danmaku playback store from the injection scope each time the provider is invoked.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.inject.api.InjectScope

private class DanmakuPlaybackStoreProvider(
    private val scope: InjectScope,
) : () -> DanmakuPlaybackStore {
    override fun invoke(): DanmakuPlaybackStore =
        scope.getInstance(DanmakuPlaybackStoreReference().type)
}
