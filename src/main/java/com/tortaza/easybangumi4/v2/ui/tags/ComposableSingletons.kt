/*
 * Holds eight fixed composable content pieces for tag screens, icons and short labels colored from
 * V2Theme or V2Tokens. The RowScope ones fit slots that pass a row receiver, the others plain
 * content slots; none takes parameters, so callers pass them as they are.
 */
package com.tortaza.easybangumi4.v2.ui.tags

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Shared content lambdas for the tag UI, each created once and reused.
 */
object `ComposableSingletons$CartoonTagV2Kt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, stringResource(R.string.new_tag), tint = V2Theme.colors.accent)
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.delete), color = V2Tokens.error)
    }

    /**
     * Same content as lambda_8, but the two are separate instances.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel), color = V2Tokens.textPrimary)
    }

    /**
     * The label is a fixed literal rather than a string resource, so it does not change with the
     * app's locale.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text("删除标签", color = V2Tokens.textPrimary)
    }

    /**
     * The content description is also a literal, unlike the resource-based one in lambda_6.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Icon(Icons.Filled.DragHandle, "拖动排序", tint = V2Tokens.textSecondary)
    }

    internal val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, stringResource(R.string.delete_tag), tint = V2Tokens.error)
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm), color = V2Theme.colors.accent)
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel), color = V2Tokens.textPrimary)
    }
}
