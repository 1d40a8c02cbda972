/*
 * Wraps LocalStoryCover for one story so it can be passed as a composable slot.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.Composable

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem

internal class StoryCoverContent(
    private val story: CartoonStoryItem,
) {
    @Composable
    operator fun invoke() {
        LocalStoryCover(story = story)
    }
}
