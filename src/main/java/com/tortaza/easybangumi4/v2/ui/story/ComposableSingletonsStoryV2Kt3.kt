/*
 * Renders an escaped literal label in the theme accent color as RowScope content through lambda11,
 * without using string resources.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsStoryV2Kt3 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(
          text = "\u6539\u7528\u5b8c\u6574\u6a21\u5f0f",
          color = V2Theme.colors.accent
        )
    }
}
