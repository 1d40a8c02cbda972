/*
 * Shows a fixed row that offers to download a new video, with a download icon. It reads no item
 * data and is never marked active. A click goes straight to onDownload.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

@Composable
internal fun LazyItemScope.SecondStepDownloadRow(
    onDownload: () -> Unit,
) {
    BoundTargetRow(
        title = stringResource(R.string.download_new_video),
        subtitle = "下载完成后自动绑定当前剧集",
        active = false,
        leadingContent = { Icon(Icons.Rounded.Download, null) },
        onClick = onDownload,
    )
}
