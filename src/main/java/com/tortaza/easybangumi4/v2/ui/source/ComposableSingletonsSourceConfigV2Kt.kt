/*
 * Holds fixed composable content for the source config screen: a full-width notice for a lazy list
 * and three dialog button labels. All of their text comes from string resources in the easy_i18n
 * module, so it follows the device language. The accent colour marks the confirming action, and
 * the secondary colour marks the other two.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

// Shared static composable lambdas of the source config page.
object ComposableSingletonsSourceConfigV2Kt {

    /**
     * The LazyItemScope receiver fits this into a lazy list item slot. Modifier order matters
     * here: background is applied before padding, so the accent band spans the full width, and the
     * text is inset by the screen horizontal padding and 11.dp vertically. Reversing the order
     * would shrink the band to the text.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.source_config_need_reboot),
            modifier = Modifier
                .fillMaxWidth()
                .background(V2Theme.colors.accentContainer, RectangleShape)
                .padding(
                    horizontal = V2Tokens.screenHorizontalPadding,
                    vertical = 11.dp,
                ),
            color = V2Tokens.textPrimary,
            fontSize = 12.sp,
        )
    }

    /**
     * Confirm label in the accent colour, for a dialog's primary button.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            color = V2Theme.colors.accent,
        )
    }

    /**
     * Label for the action that returns a setting to its default value; the secondary colour keeps
     * it less prominent than confirm.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.default_value),
            color = V2Tokens.textSecondary,
        )
    }

    /**
     * Cancel label, also secondary, so only confirm is highlighted.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = V2Tokens.textSecondary,
        )
    }
}
