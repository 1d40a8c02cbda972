/*
 * Provides a shared composable that draws the auto-mirrored HelpOutline icon, using the localized
 * help string as its content description.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.automirrored.filled.HelpOutline

object CartoonDownloadComponentSingleton30 {
    /**
     * Because the icon is auto-mirrored, it flips horizontally in right-to-left layouts, and its
     * label follows the locale.
     */
    val content: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.HelpOutline,
            stringResource(R.string.help)
        )
    }
}
