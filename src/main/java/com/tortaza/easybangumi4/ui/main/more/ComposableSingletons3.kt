/*
 * Draws the filled Download icon and describes it with the local_download string, the same wording
 * ComposableSingletons2 shows as its text label.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download

internal val ComposableSingletons3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Download,
        contentDescription = stringResource(id = R.string.local_download)
    )
}
