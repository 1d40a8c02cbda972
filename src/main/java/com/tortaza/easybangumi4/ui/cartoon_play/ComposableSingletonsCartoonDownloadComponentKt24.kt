/*
 * Supplies a shared composable whose RowScope receiver lets it serve as button content, displaying
 * the localized cancel label as plain text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt24 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
}
