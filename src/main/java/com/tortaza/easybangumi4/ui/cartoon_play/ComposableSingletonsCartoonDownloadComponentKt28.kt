package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import app.util2.DocumentQueries
import util.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt28 {

    /**
     * The content description uses the localized search string, so screen readers announce it
     * translated.
     */
    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(DocumentQueries.searchIcon(), stringResource(R.string.search))
    }
}
