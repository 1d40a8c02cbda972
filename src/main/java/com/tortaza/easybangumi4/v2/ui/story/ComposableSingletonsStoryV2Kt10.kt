/*
 * Renders an escaped literal label in the theme accent color as RowScope content, reached through
 * lambda7.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsStoryV2Kt10 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(
          text = "\u53cd\u9009",
          color = V2Theme.colors.accent
        )
    }
}
