/*
 * A click handler that binds a local episode, passing the Story target's item id and
 * episode.episode. Any other target type makes the cast throw.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalEpisode

internal class SecondStepStoryClick(
    private val onBindLocalStory: (String, String) -> Unit,
    private val target: PlaybackSourceTarget,
    private val episode: CartoonLocalEpisode,
) : Function0<Unit> by { onBindLocalStory((target as PlaybackSourceTarget.Story).itemId, episode.episode) }
