/*
 * Lazy-list item for the episode section, followed by a divider. The play lines, selected line,
 * playing state and sort state go straight to V2EpisodeSection. The sort and all-episodes
 * callbacks are each built from their own shared visibility state, so those sheets open through
 * state held by the screen, not by this item.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.proc.SortState

internal class CartoonPlayV2DetailEpisodeItem(
    private val playLines: List<PlayLineWrapper>,
    private val selectedLineIndex: Int,
    private val playingState: CartoonPlayViewModel.CartoonPlayState?,
    private val sortState: SortState<Episode>,
    private val onEpisodeSelect: (Episode, Int) -> Unit,
    private val showSortState: MutableState<Boolean>,
    private val showAllEpisodesState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // playingState may be null and is passed on as it is.
        V2EpisodeSection(
            playLines = playLines,
            selectedLineIndex = selectedLineIndex,
            playingState = playingState,
            sortState = sortState,
            onEpisodeSelect = onEpisodeSelect,
            onSort = PlaybackDetailActionLambda(showSortState, 2)::invoke,
            onAllEpisodes = PlaybackDetailActionLambda(showAllEpisodesState, 3)::invoke,
        )
        PlayerDividerV2()
    }
}
