/*
 * Renders an escaped literal label in the theme accent color as RowScope content, reached through
 * lambda6 of ComposableSingletonsStoryV2Kt.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsStoryV2Kt9 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(
          text = "\u5168\u9009",
          color = V2Theme.colors.accent
        )
    }
}
