package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import app.compat.util.PrivateIcon
import com.tortaza.easy_i18n.R

/**
 * Uses the same in_private string as ComposableSingletons1, so screen readers announce the icon
 * like its label.
 */
internal val ComposableSingletons11: @Composable () -> Unit = {
    Icon(
        imageVector = PrivateIcon.imageVector(),
        contentDescription = stringResource(id = R.string.in_private)
    )
}
