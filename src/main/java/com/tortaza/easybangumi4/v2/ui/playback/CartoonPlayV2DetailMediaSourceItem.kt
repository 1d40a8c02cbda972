/*
 * Lazy-list item for the media source section and its trailing divider. It passes on whether local
 * playback is active, the source label and the current episode binding, which may be null. It
 * opens the source sheet through the shared sheet state.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding

internal class CartoonPlayV2DetailMediaSourceItem(
    private val isPlayingLocal: Boolean,
    private val sourceLabel: String,
    private val currentBinding: CartoonEpisodeBinding?,
    private val showMediaSourceSheetState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        V2MediaSourceSection(
            isPlayingLocal = isPlayingLocal,
            sourceLabel = sourceLabel,
            currentBinding = currentBinding,
            onOpenSheet = PlaybackDetailActionLambda(showMediaSourceSheetState, 5)::invoke,
        )
        PlayerDividerV2()
    }
}
