/*
 * Shows the latest entry of the history unless the user dismissed that exact watch. A watch is
 * keyed by source, id and last history time, so watching the title again changes the key and
 * brings the bar back. resumeEnterData turns the entry into the play screen's resume point.
 */
package com.tortaza.easybangumi4.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The continue-watching bar of home: the last watched title of the history, until it is
 * dismissed; watching anything again brings the bar back.
 */
class ContinueWatchingViewModel : ViewModel() {

    private val cartoonRepository: CartoonRepository = Inject.get()
    /**
     * The key of the dismissed watch, or null while nothing is dismissed.
     */
    private val dismissed = MutableStateFlow<String?>(null)

    /**
     * For example, after dismissing "s,7@1000", a new watch of the same title saves "s,7@2000",
     * which no longer matches, so it shows again.
     */
    val item: StateFlow<CartoonInfo?> = combine(
        cartoonRepository.flowAllHistory().map { it.firstOrNull() },
        dismissed,
    ) { last, key ->
        last?.takeIf { watchKeyOf(it) != key }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Dismissing while nothing is shown stores null, which hides nothing.
     */
    fun dismiss() {
        dismissed.value = item.value?.let(::watchKeyOf)
    }
}

/** One watch of a title: the title and when it was last watched. */
fun watchKeyOf(info: CartoonInfo): String = "${watchGroupOf(info)}@${info.lastHistoryTime}"

/** The title a watch belongs to. */
fun watchGroupOf(info: CartoonInfo): String = "${info.source},${info.id}"

/** Where the playback resumes: the last line and episode, at the last position. */
fun resumeEnterData(info: CartoonInfo): CartoonPlayViewModel.EnterData = CartoonPlayViewModel.EnterData(
    playLineId = info.lastLineId,
    playLineLabel = info.lastLineLabel,
    playLineIndex = info.lastLinesIndex,
    episodeId = info.lastEpisodeId,
    episodeLabel = info.lastEpisodeLabel,
    episodeOrder = info.lastEpisodeOrder,
    episodeIndex = info.lastEpisodeIndex,
    adviceProgress = info.lastProcessTime,
)
