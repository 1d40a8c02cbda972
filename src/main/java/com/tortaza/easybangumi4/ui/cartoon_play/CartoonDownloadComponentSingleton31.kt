/*
 * Stores a parameterless composable lambda that renders the localized click to retry string as
 * plain text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton31 {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.click_to_retry))
    }
}
