/*
 * Holds fixed composable content for the repository sources screen: icons, titles, a download
 * progress row, button labels, and text for the address field. Each lambda captures no state, so a
 * single instance in this object can be passed as a slot argument by code in the same module.
 * Accent colours are read from V2Theme.colors when a lambda runs, while primary, secondary and
 * error colours come from V2Tokens.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Inventory2

// Shared static composable lambdas of the repository sources page.
object ComposableSingletonsRepositorySourcesV2Kt {

    /**
     * Decorative icon: the null contentDescription leaves it out of accessibility readout, and the
     * 10.dp padding on every side insets it within its container.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Inventory2,
            contentDescription = null,
            modifier = Modifier.padding(10.dp),
            tint = V2Theme.colors.accent,
        )
    }

    /**
     * Empty content for a slot that must receive a composable but should show nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {}

    /**
     * Title shown while installation runs, in the primary text colour.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "正在安装",
            color = V2Tokens.textPrimary,
        )
    }

    /**
     * Progress row: a 22.dp spinner with a 2.dp stroke, then a message inset 12.dp from it;
     * CenterVertically aligns the text's middle with the spinner's.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = V2Theme.colors.accent,
                strokeWidth = 2.dp,
            )
            Text(
                text = "正在下载并加载番源…",
                modifier = Modifier.padding(start = 12.dp),
                color = V2Tokens.textSecondary,
            )
        }
    }

    /**
     * The RowScope receiver lets this label fill slots whose content runs inside a Row, such as
     * Material3 button content; the accent colour marks it as the main action.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = V2Theme.colors.accent,
        )
    }

    /**
     * Same accent styling as the confirm label, used where the action ends a flow.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(
            text = "完成",
            color = V2Theme.colors.accent,
        )
    }

    internal val lambda_7: @Composable () -> Unit = {
        Text(
            text = "仓库管理",
            color = V2Tokens.textPrimary,
        )
    }

    /**
     * Label for the repository address field.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Text(
            text = "仓库地址",
        )
    }

    /**
     * Placeholder showing the expected shape of an address, which ends in index.jsonl.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Text(
            text = "https://…/index.jsonl",
        )
    }

    /**
     * No colour is set, so the text takes the content colour of the enclosing slot; the medium
     * weight makes it stand out.
     */
    internal val lambda_10: @Composable RowScope.() -> Unit = {
        Text(
            text = "添加",
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Unlike the decorative icon above, this one has a content description because it is the only
     * indication of what the delete action does.
     */
    internal val lambda_11: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "删除仓库",
            tint = V2Tokens.error,
        )
    }
}
