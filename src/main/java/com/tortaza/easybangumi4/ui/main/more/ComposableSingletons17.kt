/*
 * Draws the filled Storage icon and describes it with the backup_and_store string, the same
 * wording ComposableSingletons16 shows as its text label.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Storage

internal val ComposableSingletons17: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Storage,
        contentDescription = stringResource(id = R.string.backup_and_store)
    )
}
