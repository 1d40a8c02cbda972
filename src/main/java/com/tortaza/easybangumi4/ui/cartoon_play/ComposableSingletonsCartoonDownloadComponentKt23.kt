/*
 * Supplies a shared composable showing the localized keyword-search prompt as text styled with the
 * theme's titleLarge typography, so its size follows MaterialTheme.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt23 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.please_input_keyword_to_search),
            style = MaterialTheme.typography.titleLarge
        )
    }
}
