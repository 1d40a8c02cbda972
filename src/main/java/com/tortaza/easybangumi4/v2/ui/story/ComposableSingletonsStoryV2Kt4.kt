/*
 * Renders an escaped literal in the primary text color with no receiver, reached through lambda12.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsStoryV2Kt4 {
    @Composable
    fun invoke() {
        Text(
          text = "\u6062\u590d\u4e0b\u8f7d\u4efb\u52a1",
          color = V2Tokens.textPrimary
        )
    }
}
