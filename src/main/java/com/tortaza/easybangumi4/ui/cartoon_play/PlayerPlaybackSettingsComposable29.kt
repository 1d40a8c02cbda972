/*
 * Holds a composable lambda that draws the filled Tune icon with a null content description, so
 * accessibility services treat it as decorative and skip it.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune

internal object PlayerPlaybackSettingsComposable29 {
    val content: @Composable () -> Unit = {
        Icon(Icons.Filled.Tune, contentDescription = null)
    }
}
