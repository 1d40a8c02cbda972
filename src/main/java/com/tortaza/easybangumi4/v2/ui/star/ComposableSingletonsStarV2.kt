/*
 * Keeps fourteen composable lambdas as values of a singleton object, so each one is built once and
 * the same instance is passed wherever it is used. Most of them render one localized string
 * through stringResource, either as plain text or as the content description of a Material icon.
 * The lambdas with a RowScope receiver can only be called inside a row-shaped slot, while the rest
 * take no receiver.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.filled.Update

object ComposableSingletonsStarV2 {
    /**
     * The confirm and cancel labels take a RowScope receiver, which matches the content slot of a
     * row-based component such as a Material button.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.confirm))
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(text = stringResource(R.string.no_tag))
    }

    internal val lambda4: @Composable () -> Unit = {
        Text(text = stringResource(R.string.click_to_manage_tag))
    }

    internal val lambda5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.change_tag))
    }

    internal val lambda6: @Composable () -> Unit = {
        Text(text = stringResource(R.string.choose_source_to_migrate))
    }

    /**
     * Each icon lambda passes a localized contentDescription, which accessibility services read
     * out in place of the image.
     */
    internal val lambda7: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.search),
        )
    }

    internal val lambda8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Update,
            contentDescription = stringResource(R.string.update),
        )
    }

    internal val lambda9: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

    internal val lambda10: @Composable () -> Unit = {
        Text(text = stringResource(R.string.please_input_keyword_to_search))
    }

    internal val lambda11: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = stringResource(R.string.clear),
        )
    }

    /**
     * This uses the same cancel string as lambda2, but as an icon description instead of button
     * text.
     */
    internal val lambda12: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Cancel,
            contentDescription = stringResource(R.string.cancel),
        )
    }

    /**
     * Unlike the others, these two labels are literal text rather than string resources, and they
     * are tinted with the theme accent colour.
     */
    internal val lambda13: @Composable RowScope.() -> Unit = {
        Text(text = "全选", color = V2Theme.colors.accent)
    }

    internal val lambda14: @Composable RowScope.() -> Unit = {
        Text(text = "反选", color = V2Theme.colors.accent)
    }
}
