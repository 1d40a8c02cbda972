/*
 * Renders one story row of the first-step lazy list and shows whether the current episode binding
 * points at that story. The story is looked up by index. Its local item id is compared with the
 * binding, and the result sets both the subtitle and the trailing label. The row is active only
 * while local playback is on and the binding matches. A click hands a Story target, built from the
 * item's id and title, to onTargetSelect.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalMovies
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding

@Composable
fun LazyItemScope.FirstStepItemContent(
    items: List<CartoonStoryItem>,
    currentBinding: CartoonEpisodeBinding?,
    isPlayingLocal: Boolean,
    onTargetSelect: (PlaybackSourceTarget.Story) -> Unit,
    index: Int,
) {
    // The index must fall within the same items list the lazy list was sized from, or the lookup
    // throws.
    val item = items[index]
    // Only a story binding (targetType 1) that points at this local item counts
    val itemBinding = currentBinding?.takeIf {
        it.targetType == 1 && it.localItemId == item.cartoonLocalItem.itemId
    }
    // When unbound, the subtitle counts local episodes: a story with 3 episodes shows "3 个本地视频".
    BoundTargetRow(
        modifier = Modifier.testTag(CartoonPlayV2TestTags.localStory(item.cartoonLocalItem.itemId)),
        title = item.cartoonLocalItem.title,
        subtitle = itemBinding?.let { "已绑定 · 编号 ${it.localEpisode}" }
            ?: "${item.cartoonLocalItem.episodes.size} 个本地视频",
        active = isPlayingLocal && itemBinding != null,
        leadingContent = { Icon(Icons.Rounded.LocalMovies, null) },
        trailingContent = {
            itemBinding?.let {
                // The trailing slot stays empty unless this story holds the binding.
                Text(
                    text = "本地 ${it.localEpisode}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        onClick = {
            onTargetSelect(
                PlaybackSourceTarget.Story(
                    itemId = item.cartoonLocalItem.itemId,
                    title = item.cartoonLocalItem.title,
                ),
            )
        },
    )
}
