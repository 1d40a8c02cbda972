/*
 * Keeps fixed, parameterless composable fragments for a source diagnostics screen as vals of one
 * object, so each lambda is created once and every read returns that instance. Two draw copy and
 * share icons, two show search-keyword text, and four hold action labels.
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

internal object `ComposableSingletons$SourceDiagnosticsScreenKt` {

    /**
     * The string is the icon's content description for accessibility; the tint comes from the
     * shared theme tokens.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.ContentCopy, "复制诊断报告", tint = V2Tokens.textPrimary)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, "分享诊断报告", tint = V2Tokens.textPrimary)
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text("搜索关键词（可换行填写）")
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text("找到结果后检查第一部；无结果时尝试首页内容。")
    }

    /**
     * These last four take a RowScope receiver, the shape Material3 button content slots expect.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text("打开源管理")
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text("停止诊断，保留已完成结果")
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text("重试未通过项")
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text("重新选择")
    }
}
