/*
 * Holds the playing line and episode as a StateFlow for the playing view model to follow, and
 * keeps the line the episode section shows as Compose state. onDetailLoaded picks the first play
 * from the entry data, then the title's history, then the first line that has episodes. Later
 * loads only swap in fresh title and line data. changePlay and tryNext replace the state, and each
 * such change brings the episode section back to the playing line.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Which episode plays: chosen when the detail first loads (from [enterData], else the title's history,
 * else the first episode), then by the person (an episode, the next one). The line shown in the
 * episode section can differ from the playing one until an episode of it is picked.
 */
class CartoonPlayViewModel(
    private val enterData: EnterData? = null,
) : ViewModel() {

    /** The line and episode to open, and the position in it (ms) to start from. */
    data class EnterData(
        val playLineId: String,
        val playLineLabel: String,
        val playLineIndex: Int,
        val episodeId: String,
        val episodeLabel: String,
        val episodeOrder: Int,
        val episodeIndex: Int,
        val adviceProgress: Long,
    )

    /** What plays: [episode] of [playLine] of [cartoonInfo], started at [adviceProgress] ms. */
    data class CartoonPlayState(
        val cartoonInfo: CartoonInfo,
        val playLine: PlayLineWrapper,
        val episode: Episode,
        val adviceProgress: Long = 0L,
    )

    /**
     * Null until a detail with at least one non-empty line arrives.
     */
    private val curPlayState = MutableStateFlow<CartoonPlayState?>(null)
    val curPlayStateFlow: StateFlow<CartoonPlayState?> = curPlayState.asStateFlow()

    /** The line the episode section shows; -1 follows the playing line. */
    private var selectedLineIndex by mutableIntStateOf(-1)

    /**
     * The detail of [cartoonInfo] with its [lines] is (re)loaded. The first time, playback starts where
     * the entry or the history says; later loads only refresh the playing line's data.
     */
    fun onDetailLoaded(cartoonInfo: CartoonInfo, lines: List<PlayLineWrapper>) {
        val current = curPlayState.value
        if (current != null) {
            // The playing line is found by id in the new lines; when it is gone, the old wrapper
            // stays. Episode and start position are kept.
            val line = lines.firstOrNull { it.playLine.id == current.playLine.playLine.id } ?: current.playLine
            // A StateFlow drops a value equal to the current one, so an identical reload emits
            // nothing.
            curPlayState.value = current.copy(cartoonInfo = cartoonInfo, playLine = line)
            return
        }
        /**
         * Stays null when no line has episodes; the next load then tries again.
         */
        curPlayState.value = firstPlay(cartoonInfo, lines)
    }

    private fun firstPlay(cartoonInfo: CartoonInfo, lines: List<PlayLineWrapper>): CartoonPlayState? {
        val usable = lines.filter { it.playLine.episode.isNotEmpty() }
        if (usable.isEmpty()) return null
        val enter = enterData
        if (enter != null) {
            // By id among lines with episodes, then by index among all lines if that line has
            // episodes, then the first usable line.
            val line = usable.firstOrNull { it.playLine.id == enter.playLineId }
                ?: lines.getOrNull(enter.playLineIndex)?.takeIf { it.playLine.episode.isNotEmpty() }
                ?: usable.first()
            val episodes = line.playLine.episode
            // By id, then by index, then the first in play order.
            val episode = episodes.firstOrNull { it.id == enter.episodeId }
                ?: episodes.getOrNull(enter.episodeIndex)
                ?: line.sortedEpisode.first()
            return CartoonPlayState(cartoonInfo, line, episode, enter.adviceProgress.coerceAtLeast(0))
        }
        // Only a title with a recorded watch time tries its history.
        if (cartoonInfo.lastHistoryTime > 0) {
            // History looks the line up by id among all lines; if that line has no episodes, no
            // episode is found and the first usable line is used instead.
            val line = lines.firstOrNull { it.playLine.id == cartoonInfo.lastLineId }
                ?: lines.getOrNull(cartoonInfo.lastLinesIndex)?.takeIf { it.playLine.episode.isNotEmpty() }
            val episode = line?.playLine?.episode?.let { episodes ->
                episodes.firstOrNull { it.id == cartoonInfo.lastEpisodeId } ?: episodes.getOrNull(cartoonInfo.lastEpisodeIndex)
            }
            if (line != null && episode != null) {
                // A negative saved position starts at 0.
                return CartoonPlayState(cartoonInfo, line, episode, cartoonInfo.lastProcessTime.coerceAtLeast(0))
            }
        }
        val line = usable.first()
        // With no entry data and no usable history: the first episode in play order, from 0.
        return CartoonPlayState(cartoonInfo, line, line.sortedEpisode.first())
    }

    /** Plays [episode] of [line] from its start (or from [adviceProgress]); the section follows that line. */
    fun changePlay(cartoonInfo: CartoonInfo, line: PlayLineWrapper, episode: Episode, adviceProgress: Long = 0L) {
        // Clearing the selection makes the section follow the line that now plays.
        selectedLineIndex = -1
        curPlayState.value = CartoonPlayState(cartoonInfo, line, episode, adviceProgress)
    }

    /** Shows line [index] of [lines] in the episode section without changing what plays. */
    fun selectLine(lines: List<PlayLineWrapper>, index: Int) {
        // An out-of-range index is ignored.
        if (index in lines.indices) selectedLineIndex = index
    }

    /** The line the episode section shows: the one selected, else the playing one, else the first. */
    fun resolveSelectedLineIndex(lines: List<PlayLineWrapper>): Int {
        // Checked against the lines given, so a stale index after the list shrank falls through.
        if (selectedLineIndex in lines.indices) return selectedLineIndex
        val playing = curPlayState.value?.playLine?.playLine?.id
        return lines.indexOfFirst { it.playLine.id == playing }.coerceAtLeast(0)
    }

    /** The episode after the playing one in play order, or null at the last. */
    fun nextEpisode(): Episode? {
        val state = curPlayState.value ?: return null
        val episodes = state.playLine.sortedEpisode
        val index = episodes.indexOfFirst { it.id == state.episode.id }
        // An episode missing from the sorted list gives null, as the last one does.
        return if (index < 0) null else episodes.getOrNull(index + 1)
    }

    /** Plays the next episode; false when there is none. */
    fun tryNext(): Boolean {
        val state = curPlayState.value ?: return false
        val next = nextEpisode() ?: return false
        // Same title and line, from position 0.
        changePlay(state.cartoonInfo, state.playLine, next)
        return true
    }
}
