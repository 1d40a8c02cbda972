/*
 * Holds a composable lambda that renders the fixed label for danmaku anti-overlap.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable26 {
    val content: @Composable () -> Unit = {
        Text("弹幕防覆盖")
    }
}
