/*
 * Draws the filled Info icon and describes it with the about string, the same description
 * ComposableSingletons7 gives its icon.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Info

internal val ComposableSingletons9: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Info,
        contentDescription = stringResource(id = R.string.about)
    )
}
