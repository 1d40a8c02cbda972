/*
 * Builds the body of the danmaku status panel as a padded column: a bold summary from
 * danmakuSummaryV2, an optional source-name line, then one detail line chosen by the status
 * subtype. The summary and source come from state, while the last line depends only on the
 * separately passed status.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus

internal class DanmakuStatusContent(
    private val state: DanmakuPlaybackState,
    private val status: DanmakuPlaybackStatus,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = danmakuSummaryV2(state),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The source line appears only when a source exists and its display name is not null;
            // otherwise nothing takes its place.
            val displayName = state.source?.displayName
            if (displayName != null) {
                Text(
                    text = "弹幕源 · $displayName",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Matched shows the bound bangumi and episode titles joined by a dot. Unmatched shows
            // its message in the muted colour, and Unavailable shows its message in the error
            // colour. Any other status adds no line.
            when (status) {
                is DanmakuPlaybackStatus.Matched -> Text(
                    text = "${status.binding.bangumiTitle} · ${status.binding.episodeTitle}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                is DanmakuPlaybackStatus.Unmatched -> Text(
                    text = status.message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                is DanmakuPlaybackStatus.Unavailable -> Text(
                    text = status.message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
                else -> {}
            }
        }
    }
}
