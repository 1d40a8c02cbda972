/*
 * Composable with no RowScope receiver that shows the localized pad mode label in the primary text
 * colour token, so it can fill any slot that takes a plain composable.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal val AppearanceSettingV2Lambda2: @Composable () -> Unit = {
    Text(
            text = stringResource(R.string.pad_mode),
            color = V2Tokens.textPrimary,
    )
}
