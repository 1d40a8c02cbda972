/*
 * Draws the outlined Extension icon and describes it with the source_manage string, the same
 * wording ComposableSingletons12 shows as text beside it.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Extension

internal val ComposableSingletons13: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Extension,
        contentDescription = stringResource(id = R.string.source_manage)
    )
}
