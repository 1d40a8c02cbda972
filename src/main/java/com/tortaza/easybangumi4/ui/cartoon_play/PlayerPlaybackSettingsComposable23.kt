/*
 * Holds a fixed composable lambda that renders the label 显示弹幕, meaning show danmaku.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable23 {
    val content: @Composable () -> Unit = {
        Text("显示弹幕")
    }
}
