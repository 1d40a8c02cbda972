/*
 * Supplies a shared composable that renders the localized new_local_cartoon string as plain text,
 * for passing into a slot.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt14 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.new_local_cartoon))
    }
}
