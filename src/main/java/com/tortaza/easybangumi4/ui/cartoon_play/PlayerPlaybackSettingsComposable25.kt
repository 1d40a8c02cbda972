/*
 * Renders fixed text saying that danmaku scroll faster when speed is changed manually or during
 * long-press fast-forward.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable25 {
    val content: @Composable () -> Unit = {
        Text("手动倍速和长按快进时同步加速滚动弹幕")
    }
}
