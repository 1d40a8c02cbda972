/*
 * Renders an escaped literal as plain text with default styling, reached through lambda3.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStoryV2Kt6 {
    @Composable
    fun invoke() {
        Text(text = "\u641c\u7d22\u672c\u5730\u756a\u5267")
    }
}
