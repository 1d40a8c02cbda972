/*
 * Lazy-list item for the playback line section and its trailing divider. The line shown as current
 * comes from the playing state's play line. So when playingState is null, the section gets null
 * even if selectedLineIndex points at a line. The lines sheet opens through the shared state.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel

internal class CartoonPlayV2DetailPlaybackLinesItem(
    private val playLines: List<PlayLineWrapper>,
    private val selectedLineIndex: Int,
    private val playingState: CartoonPlayViewModel.CartoonPlayState?,
    private val showPlaybackLinesState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        V2PlaybackLineSection(
            playLines = playLines,
            selectedLineIndex = selectedLineIndex,
            currentPlayLine = playingState?.playLine,
            onShowLines = PlaybackDetailActionLambda(showPlaybackLinesState, 4)::invoke,
        )
        PlayerDividerV2()
    }
}
