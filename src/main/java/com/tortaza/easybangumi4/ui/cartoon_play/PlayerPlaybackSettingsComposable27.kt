/*
 * Renders fixed text saying that the next danmaku shows only after the previous one fully enters,
 * and late ones are dropped.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable27 {
    val content: @Composable () -> Unit = {
        Text("前一条完全入场后再显示下一条，超时丢弃")
    }
}
