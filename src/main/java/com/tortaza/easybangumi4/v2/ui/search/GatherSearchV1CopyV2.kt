package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Long-press hint, tinted with the secondary text token rather than the default content colour.
 */
private val lambda_1: @Composable () -> Unit =
    {
        Text(
            text = stringResource(R.string.long_press_to_star),
            color = V2Tokens.textSecondary
        )
    }
