/*
 * Supplies a shared composable drawing the filled search icon, taking its accessibility content
 * description from the localized search string resource rather than a literal.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Search

internal object ComposableSingletonsCartoonDownloadComponentKt28 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, stringResource(R.string.search))
    }
}
