package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import app.util.AboutIcon
import com.tortaza.easy_i18n.R

/**
 * Uses the about string from ComposableSingletons6, so the icon is announced like its label.
 */
internal val ComposableSingletons9: @Composable () -> Unit = {
    Icon(
        imageVector = AboutIcon.imageVector(),
        contentDescription = stringResource(id = R.string.about)
    )
}
