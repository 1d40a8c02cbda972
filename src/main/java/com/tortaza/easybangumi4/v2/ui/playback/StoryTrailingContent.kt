/*
 * Shows SourceChoiceTrailing as bound exactly when a binding is present, whatever the binding
 * holds.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.Composable

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding

internal class StoryTrailingContent(
    private val binding: CartoonEpisodeBinding?,
) {
    @Composable
    operator fun invoke() {
        SourceChoiceTrailing(bound = binding != null)
    }
}
