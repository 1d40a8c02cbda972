/*
 * Wraps a call to CloudSourceIcon so the cloud icon and its label can be passed as a composable
 * slot.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.Composable

internal class CloudIconContent(
    private val cloudIcon: Any?,
    private val sourceLabel: String,
) {
    @Composable
    operator fun invoke() {
        CloudSourceIcon(cloudIcon = cloudIcon, sourceLabel = sourceLabel)
    }
}
