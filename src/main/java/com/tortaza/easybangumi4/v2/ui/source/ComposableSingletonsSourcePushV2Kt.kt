/*
 * Holds fixed composable content for the source push screen: a publish icon, labels for the push,
 * cancel and confirm actions, and a title shown while a source is being added. The labels draw
 * their text from easy_i18n string resources, except the title, which is a literal. Colours
 * separate the actions: accent for confirm, error for cancel, and the inherited content colour for
 * push.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Publish

// Shared static composable lambdas of the source push page.
object ComposableSingletonsSourcePushV2Kt {

    /**
     * No tint or description is given, so the icon is decorative and takes the content colour of
     * its container.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Publish,
            contentDescription = null,
        )
    }

    /**
     * The 5.dp vertical padding adds height to the button that holds this label; the medium weight
     * marks it as the main action.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.js_extension_push),
            modifier = Modifier.padding(vertical = 5.dp),
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Cancel is drawn in the error colour, which sets it apart from the push action beside it.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = V2Tokens.error,
        )
    }

    /**
     * Title for the state in which a source is being added.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = "正在添加番源",
            color = V2Tokens.textPrimary,
        )
    }

    /**
     * Accent-coloured confirm label that closes the adding flow.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            color = V2Theme.colors.accent,
        )
    }
}
