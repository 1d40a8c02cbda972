/*
 * Row-scoped content that shows the localized cancel label in the theme's accent colour; it holds
 * no state, so every composition renders the same text.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal val AppearanceSettingV2Lambda1: @Composable RowScope.() -> Unit = {
    Text(
            text = stringResource(R.string.cancel),
            color = V2Theme.colors.accent,
    )
}
