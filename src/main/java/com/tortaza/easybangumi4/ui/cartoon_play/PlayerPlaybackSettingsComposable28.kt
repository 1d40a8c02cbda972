/*
 * Holds a composable lambda that renders the fixed label for danmaku blocked words.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable28 {
    val content: @Composable () -> Unit = {
        Text("弹幕屏蔽词")
    }
}
