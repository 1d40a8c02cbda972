/*
 * Supplies a composable that shows the localized source_manage string as a plain Text with default
 * styling.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal val ComposableSingletons12: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.source_manage),
    )
}
