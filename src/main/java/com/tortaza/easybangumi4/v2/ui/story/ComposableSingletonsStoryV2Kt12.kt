/*
 * Renders an escaped literal label in the error color as RowScope content through lambda9, instead
 * of a string resource.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsStoryV2Kt12 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(
          text = "\u5220\u9664",
          color = V2Tokens.error
        )
    }
}
