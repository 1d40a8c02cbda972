/*
 * Holds reusable composable fragments for a source check screen as object vals, each built once
 * with no inputs or state. Two draw icons for copying acceptance JSON and sharing a report, and
 * six give labels for select all, select none, start, stop, retest failed and change config.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share

internal object `ComposableSingletons$SourceLabScreenKt` {

    /**
     * The text is the icon's accessibility description; the tint uses the theme's primary text
     * color.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.ContentCopy, "复制验收 JSON", tint = V2Tokens.textPrimary)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, "分享报告", tint = V2Tokens.textPrimary)
    }

    /**
     * The RowScope receiver lets these labels fill Material3 button content slots directly.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("全选")
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text("全不选")
    }

    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text("开始体检")
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text("停止测试，保留报告")
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text("重测未通过")
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text("改配置")
    }
}
