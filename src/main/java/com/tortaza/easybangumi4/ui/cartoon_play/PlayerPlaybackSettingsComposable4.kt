/*
 * Holds a composable lambda with a RowScope receiver, which suits a button content slot, and
 * renders the label 恢复默认, meaning restore defaults.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable4 {
    val content: @Composable RowScope.() -> Unit = {
        Text("恢复默认")
    }
}
