/*
 * Holds a composable lambda with a RowScope receiver that shows the localized next label as text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton4 {
    /**
     * The RowScope receiver lets it be passed straight to slots typed as row-content lambdas.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.next))
    }
}
