/*
 * Builds the online-playback row for a lazy list, filling BoundTargetRow with the cloud icon,
 * label and detail text. The row counts as selected exactly when local playback is not active.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class CloudSourceItemContent(
    private val isPlayingLocal: Boolean,
    private val cloudDetail: String,
    private val onCloudSelect: () -> Unit,
    private val cloudIcon: Any?,
    private val sourceLabel: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // When the cloud source is the one playing, the subtitle gets a fixed suffix after the
        // detail, for example "detail · 正在播放".
        BoundTargetRow(
            modifier = Modifier.testTag("playback_media_source_cloud"),
            leadingIcon = { CloudIconContent(cloudIcon, sourceLabel)() },
            title = "在线播放",
            subtitle = if (isPlayingLocal) cloudDetail else (cloudDetail + " · 正在播放"),
            selected = !isPlayingLocal,
            onClick = onCloudSelect,
            trailing = { CloudLabelContent(sourceLabel)() },
        )
    }
}
