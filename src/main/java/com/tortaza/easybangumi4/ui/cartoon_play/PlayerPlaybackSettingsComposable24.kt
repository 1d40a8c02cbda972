/*
 * Holds a composable lambda that renders the fixed label for syncing danmaku speed with playback
 * speed.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable24 {
    val content: @Composable () -> Unit = {
        Text("倍速同步弹幕速度")
    }
}
