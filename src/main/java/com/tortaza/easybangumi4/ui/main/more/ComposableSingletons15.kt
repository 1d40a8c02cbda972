/*
 * Draws the auto-mirrored filled Label icon, which Compose flips in right-to-left layouts, and
 * describes it with the tag_manage string that ComposableSingletons14 shows as text.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.automirrored.filled.Label

internal val ComposableSingletons15: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Label,
        contentDescription = stringResource(id = R.string.tag_manage)
    )
}
