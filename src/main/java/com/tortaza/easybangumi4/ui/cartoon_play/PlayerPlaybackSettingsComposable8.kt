/*
 * Renders fixed text that lists which danmaku settings a restore resets, and says that blocked
 * words and their switch stay unchanged.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable8 {
    val content: @Composable () -> Unit = {
        Text("将恢复显示类型、显示区域、不透明度、字体大小、行高、滚动速度、倍速同步、弹幕防覆盖、数量、复读合并和时间偏移。屏蔽词及其开关状态不会改变。")
    }
}
