package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.compat.util.CompatIcons
import app.util.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton30 {
    /**
     * The help string serves as the icon's content description for screen readers.
     */
    val content: @Composable () -> Unit = {
        Icon(
            CompatIcons.help(),
            stringResource(R.string.help)
        )
    }
}
