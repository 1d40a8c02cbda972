/*
 * Lazy-list item that shows the danmaku entry for the given playback state; its open-panel
 * callback is built from the shared panel visibility state through PlaybackDetailActionLambda.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState

internal class CartoonPlayV2DetailDanmakuItem(
    private val danmakuState: DanmakuPlaybackState,
    private val showDanmakuPanelState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        DanmakuEntryV2(
            state = danmakuState,
            onOpenPanel = PlaybackDetailActionLambda(showDanmakuPanelState, 1)::invoke,
        )
    }
}
