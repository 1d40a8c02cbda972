/*
 * Builds the local cache row for a lazy list from the current episode binding and the flat video
 * list. A binding with targetType 0 sets the subtitle to the bound file name and the trailing
 * bound state. Otherwise the subtitle counts the flat videos. Tapping always reports
 * PlaybackSourceTarget.Flat.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem

internal class LocalSourceItemContent(
    private val currentBinding: CartoonEpisodeBinding?,
    private val flatVideos: List<FlatVideoItem>,
    private val isPlayingLocal: Boolean,
    private val onTargetSelect: (PlaybackSourceTarget) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val binding: CartoonEpisodeBinding?
        val flat: Boolean
        binding = currentBinding
        // flat is false for a null binding and for any targetType other than 0.
        flat = binding != null && binding.targetType == 0
        // With no matching binding and three videos, the subtitle reads "3 个本地视频". selected needs
        // both local playback and flat, so playing local without such a binding leaves the row
        // unmarked.
        BoundTargetRow(
            modifier = Modifier.testTag("playback_media_source_flat"),
            leadingIcon = { Icon(Icons.Filled.Folder, contentDescription = null) },
            title = "本地缓存",
            subtitle = if (currentBinding != null && currentBinding.targetType == 0) "已绑定 · " + currentBinding.flatFileName else (flatVideos.size.toString() + " 个本地视频"),
            selected = isPlayingLocal && flat,
            onClick = { onTargetSelect.invoke(PlaybackSourceTarget.Flat) },
            trailing = { LocalSourceTrailingContent(flat)() },
        )
    }
}
