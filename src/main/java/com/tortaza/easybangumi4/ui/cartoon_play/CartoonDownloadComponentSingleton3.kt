/*
 * Keeps a reusable composable that shows the local media number repeat message as a single line of
 * text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton3 {
    /**
     * The text color is read from the active theme's error color during composition, so it follows
     * theme changes.
     */
    val content: @Composable () -> Unit = {
        Text(
            stringResource(R.string.local_media_number_repeat),
            color = MaterialTheme.colorScheme.error
        )
    }
}
