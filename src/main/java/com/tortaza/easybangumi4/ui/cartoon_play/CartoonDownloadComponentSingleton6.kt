/*
 * Provides a RowScope-receiver composable that shows the localized cancel label as text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton6 {
    /**
     * The RowScope receiver lets it fill slots typed as row-content lambdas without wrapping.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
}
