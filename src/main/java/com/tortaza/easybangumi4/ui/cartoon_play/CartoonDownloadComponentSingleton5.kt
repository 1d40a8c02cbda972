/*
 * Provides a RowScope-receiver composable that shows the localized confirm label as text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton5 {
    /**
     * The text is resolved from resources on each composition, so a locale change shows up after
     * recomposition.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm))
    }
}
