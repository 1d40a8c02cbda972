/*
 * Draws the action row of the playback detail list between two dividers, as a lazy-list item that
 * holds the cartoon, play lines, selected line index, callbacks and the screen's shared sheet and
 * selection states. Download writes to two of those states at once, so the screen holding them
 * sees the selection and the all-episodes flag change together.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper

internal class CartoonPlayV2DetailActionRowItem(
    private val cartoon: CartoonInfo,
    private val onStar: (Boolean) -> Unit,
    private val onSearch: () -> Unit,
    private val playLines: List<PlayLineWrapper>,
    private val selectedLineIndex: Int,
    private val downloadSelectionState: MutableState<DownloadEpisodeSelection?>,
    private val onCast: () -> Unit,
    private val showAllEpisodesState: MutableState<Boolean>,
    private val showMoreActionsState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        PlayerDividerV2()
        // A starTime above zero counts as starred, so zero or a negative value shows as unstarred.
        V2ActionRow(
            starred = cartoon.starTime > 0L,
            onStar = onStar,
            onSearch = onSearch,
            onDownload = {
                val playLine = playLines.getOrNull(selectedLineIndex)
                if (playLine != null) {
                    // Reached only when getOrNull found a line, so an index out of range leaves
                    // both states untouched.
                    downloadSelectionState.value = DownloadEpisodeSelection(
                        lineId = playLine.playLine.id,
                    )
                    showAllEpisodesState.value = true
                }
            },
            downloadEnabled = downloadSelectionState.value != null,
            onCast = onCast,
            onMore = PlaybackDetailActionLambda(showMoreActionsState, 0)::invoke,
        )
        PlayerDividerV2()
    }
}
