/*
 * Holds a composable lambda with a RowScope receiver, which matches a Material3 button content
 * slot, and renders the fixed text +0.5s.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable3 {
    val content: @Composable RowScope.() -> Unit = {
        Text("+0.5s")
    }
}
