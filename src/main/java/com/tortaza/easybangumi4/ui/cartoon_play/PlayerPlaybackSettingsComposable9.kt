/*
 * Holds a composable lambda with a RowScope receiver, which suits a button content slot, and
 * renders the label 知道了, meaning got it.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlayerPlaybackSettingsComposable9 {
    val content: @Composable RowScope.() -> Unit = {
        Text("知道了")
    }
}
