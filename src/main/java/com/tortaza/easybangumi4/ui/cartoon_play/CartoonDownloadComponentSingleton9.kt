/*
 * Provides a RowScope-receiver composable that shows the localized confirm label as text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton9 {
    /**
     * It is a separate object from CartoonDownloadComponentSingleton5, so each one keeps its own
     * lambda instance.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm))
    }
}
