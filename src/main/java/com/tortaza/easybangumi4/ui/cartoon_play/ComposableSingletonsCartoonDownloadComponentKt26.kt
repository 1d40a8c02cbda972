/*
 * Supplies a shared composable rendering the localized flat_file_name string as plain text, for
 * receiver-less composable slots.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt26 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.flat_file_name))
    }
}
