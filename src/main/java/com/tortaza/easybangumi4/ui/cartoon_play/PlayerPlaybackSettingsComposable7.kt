/*
 * Renders the fixed question asking whether to restore the default danmaku settings.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable7 {
    val content: @Composable () -> Unit = {
        Text("恢复弹幕默认设置？")
    }
}
