/*
 * Supplies a composable that shows the localized in_private string as a plain Text, with no icon
 * or extra styling.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal val ComposableSingletons1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.in_private),
    )
}
