/*
 * Renders one flat video file as a row in a lazy list. The row is highlighted when the current
 * binding already names that file, and a click binds the file by its name.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem

@Composable
fun LazyItemScope.SecondStepFlatFileItemContent(
    items: List<FlatVideoItem>,
    currentBinding: CartoonEpisodeBinding?,
    onBindFlatFile: (String) -> Unit,
    index: Int,
) {
    val video = items[index]
    // A flat file binding (targetType 0) matches by file name
    val isBound = currentBinding != null && currentBinding.targetType == 0 &&
        currentBinding.flatFileName == video.fileName
    // The test tag is keyed on the uri, but matching uses the file name. The subtitle always shows
    // the formatted size, with a bound prefix added when matched.
    BoundTargetRow(
        modifier = Modifier.testTag(CartoonPlayV2TestTags.localSource("flat_${video.uri}")),
        title = video.fileName,
        subtitle = if (isBound) "已绑定当前剧集 · ${formatSize(video.size)}" else formatSize(video.size),
        active = isBound,
        onClick = { onBindFlatFile(video.fileName) },
    )
}
