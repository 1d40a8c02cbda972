package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import com.tortaza.easy_i18n.R
import glyphs.DownloadIcon

/**
 * Uses the local_download string from ComposableSingletons2, so the icon is announced like its
 * label.
 */
internal val ComposableSingletons3: @Composable () -> Unit = {
    Icon(
        imageVector = DownloadIcon.imageVector(),
        contentDescription = stringResource(id = R.string.local_download)
    )
}
