/*
 * Keeps a composable that shows the flat file name repeat message, tinted with the theme's error
 * color.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton32 {
    /**
     * Both the string and the color are resolved during composition.
     */
    val content: @Composable () -> Unit = {
        Text(
            stringResource(R.string.flat_file_name_repeat),
            color = MaterialTheme.colorScheme.error
        )
    }
}
