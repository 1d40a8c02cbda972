/*
 * Shows the source label as one muted, ellipsized line of label text, used as a trailing slot.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class CloudLabelContent(
    private val sourceLabel: String,
) {
    @Composable
    operator fun invoke() {
        // maxLines 1 with ellipsis keeps a long label from pushing the row taller.
        Text(
            text = sourceLabel,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
