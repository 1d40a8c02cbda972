/*
 * Draws one selectable source row as a horizontal strip: an optional leading icon with a gap, a
 * title and subtitle column, an optional trailing slot, and a highlighted marker icon when the row
 * is selected. All content comes from constructor values, so each recomposition with new values
 * builds a new instance.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download

/**
 * The leading and trailing slots are nullable; when null, nothing and no spacing is emitted for
 * them.
 */
internal class BoundTargetRowContent(
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailing: (@Composable () -> Unit)?,
    private val selected: Boolean,
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 12dp spacer sits inside this check, so a row without an icon starts its text
            // flush with the padding.
            if (leadingIcon != null) {
                leadingIcon.invoke()
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Weight 1f gives the text column all width left over by the icon, trailing slot and
            // marker, which keeps those at the row's right edge.
            Column(modifier = Modifier.weight(1f)) {
                // The title is cut to one line with an ellipsis, but the subtitle below has no
                // line limit and can wrap.
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            trailing?.invoke()
            // Mark the row that is currently the active playback source
            if (selected) {
                // This spacer and the marker appear only for selected rows, so unselected rows end
                // directly at the trailing slot.
                Spacer(modifier = Modifier.width(6.dp))
                Icon(Icons.Filled.Download, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
