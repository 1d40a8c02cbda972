/*
 * Supplies one composable lambda for use inside a column; it passes the info icon, the localized
 * version label and a fixed version string to AboutStaticRowV2.
 */
package com.tortaza.easybangumi4.v2.ui.about

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

internal object ComposableSingletonsAboutV2 {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        AboutStaticRowV2(
            Icons.Filled.Info,
            stringResource(R.string.version),
            "6.1.4",
        )
    }
}
