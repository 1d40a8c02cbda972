/*
 * Composes a single Text showing the localized in_private_msg string from the shared i18n
 * resources, with default styling.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal val ComposableSingletons10: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.in_private_msg)
    )
}
