/*
 * Holds one shared composable lambda that draws the filled Clear icon, with the localized clear
 * string as its accessibility description.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Clear

object CartoonDownloadComponentSingleton29 {
    /**
     * The description string is looked up again at each composition, so it follows the current
     * locale.
     */
    val content: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            stringResource(R.string.clear)
        )
    }
}
