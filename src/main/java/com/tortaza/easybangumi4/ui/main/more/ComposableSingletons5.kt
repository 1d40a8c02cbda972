package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import app.util2.SettingIcon
import com.tortaza.easy_i18n.R

/**
 * Uses the setting string from ComposableSingletons4, so the icon is announced like its label.
 */
internal val ComposableSingletons5: @Composable () -> Unit = {
    Icon(
        imageVector = SettingIcon.imageVector(),
        contentDescription = stringResource(id = R.string.setting)
    )
}
