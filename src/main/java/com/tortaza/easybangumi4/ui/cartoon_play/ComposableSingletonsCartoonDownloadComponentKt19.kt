/*
 * Supplies a shared composable that renders the localized edit_local_media_number string as text,
 * for slots taking a plain receiver-less composable.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt19 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_local_media_number))
    }
}
