/*
 * A click action that reports the selection of one story as a playback target.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem

internal class StorySelectAction(
    private val onTargetSelect: (PlaybackSourceTarget) -> Unit,
    private val story: CartoonStoryItem,
) : Function0<Unit> {
    override fun invoke() {
        // The target carries the itemId of the story's cartoonLocalItem.
        onTargetSelect.invoke(PlaybackSourceTarget.Story(itemId = story.cartoonLocalItem.itemId))
    }
}
