/*
 * Draws the filled Settings icon and describes it with the setting string, the same wording
 * ComposableSingletons4 shows as its text label.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Settings

internal val ComposableSingletons5: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Settings,
        contentDescription = stringResource(id = R.string.setting)
    )
}
