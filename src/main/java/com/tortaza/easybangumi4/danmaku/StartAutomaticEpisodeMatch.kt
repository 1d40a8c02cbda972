/*
 * Matches the context's sorted episode position against the selected bangumi's episodes, then
 * saves an automatic binding and loads its comments. When a manual offset is set, the offset match
 * is tried first, with plain position matching as the fallback. No state is written if the
 * session, the selection or the episode context changed while matching.
 */
package com.tortaza.easybangumi4.danmaku

import kotlinx.coroutines.flow.update

internal suspend fun DanmakuPlaybackViewModel.startAutomaticEpisodeMatch(
    context: DanmakuEpisodeContext,
    selection: DanmakuBangumiSelection,
    session: DanmakuRequestSession,
) {
    val episodeRequest = DanmakuEpisodeMatchRequest(
        resolvedEpisodePosition = context.sortedEpisodePosition,
    )
    // Copied to a local so the null check and the offset call see one value.
    val episodeOffset = manualEpisodeOffset
    val resolution = if (episodeOffset != null) {
        DanmakuMatchPolicy.matchEpisodeWithOffset(
            request = episodeRequest,
            episodes = selection.episodes,
            episodeOffset = episodeOffset,
        ).matchedEpisodeOrNull()
            ?: DanmakuMatchPolicy.matchEpisode(episodeRequest, selection.episodes)
                .matchedEpisodeOrNull()
    } else {
        DanmakuMatchPolicy.matchEpisode(episodeRequest, selection.episodes)
            .matchedEpisodeOrNull()
    }

    // Selection is compared by identity, so an equal but replaced selection still aborts.
    if (
        !requestCoordinator.isCurrent(session) ||
        _state.value.bangumiSelection !== selection ||
        currentEpisodeContext != context
    ) {
        return
    }
    if (resolution == null) {
        _state.update {
            it.copy(
                status = DanmakuPlaybackStatus.Unmatched("当前排序位置没有对应的弹幕选集"),
            )
        }
        return
    }

    val binding = createBinding(
        context = context,
        sourceId = selection.sourceId,
        selectedEpisode = resolution,
        origin = DanmakuMatchOrigin.AUTOMATIC,
    )
    repository.saveBinding(binding)
    _state.updateFor(session) { state ->
        state.copy(
            manualMatch = state.manualMatch?.withSelectedEpisode(selection, resolution),
        )
    }
    loadBoundComments(session, binding)
}
