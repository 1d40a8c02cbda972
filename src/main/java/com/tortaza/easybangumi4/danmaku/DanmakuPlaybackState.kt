/*
 * Describes what the playback screen shows for danmaku: the episode and show being matched, the
 * chosen source show, the match status and the manual-match dialog. All of it is immutable and
 * replaced through copy by DanmakuPlaybackViewModel.
 */
package com.tortaza.easybangumi4.danmaku

/** The show of the app the comments are matched for. */
data class DanmakuBangumiContext(
    val cartoonId: String,
    val cartoonSource: String,
    val title: String,
)

/**
 * The episode playing: its [key], its show, its place in the line's sorted episodes, and whether
 * the show still airs ([isActiveShow]) or has finished ([isArchivedShow]).
 */
data class DanmakuEpisodeContext(
    val key: DanmakuPlaybackKey,
    val bangumi: DanmakuBangumiContext,
    val episodeTitle: String,
    val sortedEpisodePosition: Int,
    val isActiveShow: Boolean = false,
    val isArchivedShow: Boolean = false,
)

/** The show of a source chosen for the show of the app, with its episodes. */
data class DanmakuBangumiSelection(
    val sourceId: String,
    val context: DanmakuBangumiContext,
    val bangumi: DanmakuBangumi,
    val episodes: List<DanmakuEpisode>,
)

/**
 * Only one status holds at a time. Matched carries the binding and its loaded comments, and offset
 * changes replace the binding inside it.
 */
sealed interface DanmakuPlaybackStatus {
    data object Idle : DanmakuPlaybackStatus

    data class Loading(val message: String) : DanmakuPlaybackStatus

    data class Matched(val binding: DanmakuBinding, val comments: List<DanmakuComment>) : DanmakuPlaybackStatus

    /** No show or episode matched: manual match is offered. */
    data class Unmatched(val message: String) : DanmakuPlaybackStatus

    /** A source or the server failed: retry is offered. */
    data class Unavailable(val message: String) : DanmakuPlaybackStatus
}

/** The manual match: search shows by [query], then pick an episode of [selectedBangumi]. */
data class DanmakuManualMatchState(
    val query: String,
    val results: List<DanmakuBangumi> = emptyList(),
    val selectedBangumi: DanmakuBangumi? = null,
    val episodes: List<DanmakuEpisode> = emptyList(),
    val selectedEpisode: DanmakuEpisode? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    /** The show whose episodes are loading. */
    val loadingBangumi: DanmakuBangumi? = null,
) {
    /**
     * The dialog shows episodes once a show is selected, and the show list otherwise.
     */
    val isEpisodeStep: Boolean get() = selectedBangumi != null

    /**
     * Takes the chosen show and its episode list from the selection and marks the episode; the
     * query and search results stay as they were.
     */
    fun withSelectedEpisode(selection: DanmakuBangumiSelection, episode: DanmakuEpisode) = copy(
        selectedBangumi = selection.bangumi,
        episodes = selection.episodes,
        selectedEpisode = episode,
    )
}

/**
 * The snapshot the view model holds. A new show resets it to these defaults, which drops the
 * catalog choice as well.
 */
data class DanmakuPlaybackState(
    val source: DanmakuSource? = null,
    val status: DanmakuPlaybackStatus = DanmakuPlaybackStatus.Idle,
    val bangumiSelection: DanmakuBangumiSelection? = null,
    val manualMatch: DanmakuManualMatchState? = null,
    /** The enabled sources ([DanmakuPreferences.enabledSourceIds]) the title can be matched through. */
    val searchSources: List<DanmakuSource> = emptyList(),
    /** The source chosen for this title; null follows the default one. */
    val catalogSourceId: String? = null,
)
