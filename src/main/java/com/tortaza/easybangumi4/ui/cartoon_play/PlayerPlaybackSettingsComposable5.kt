/*
 * Holds a composable lambda with a RowScope receiver, which suits a button content slot, and
 * renders the fixed label 恢复, meaning restore.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable5 {
    val content: @Composable RowScope.() -> Unit = {
        Text("恢复")
    }
}
