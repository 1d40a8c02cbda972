package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Delete

/**
 * 历史记录页用到的可组合 lambda 单例。
 */
object `ComposableSingletons$HistoryV2Kt` {
    /** 搜索图标 */
    internal val lambda_1: @Composable () -> Unit = {
        // The icon gets its description from R.string.search, so the label follows the string
        // resources.
        Icon(Icons.Filled.Search, stringResource(R.string.search))
    }
    /** 清空图标 */
    internal val lambda_2: @Composable () -> Unit = {
        // Shares R.string.clear with lambda_5 but draws ClearAllIcon, so the two differ
        // only in the icon shown.
        Icon(Icons.Filled.ClearAll, stringResource(R.string.clear))
    }
    /** 返回图标 */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }
    /** 提示输入搜索关键字的文字 */
    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.please_input_keyword_to_search))
    }
    /** 清空图标 */
    internal val lambda_5: @Composable () -> Unit = {
        // Same description text as lambda_2, with ClearIcon instead of ClearAllIcon.
        Icon(Icons.Filled.Clear, stringResource(R.string.clear))
    }
    /** 取消图标 */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Filled.Cancel, stringResource(R.string.cancel))
    }
    /** 全选按钮的文字 */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        // This label is a literal rather than a R.string entry, so it stays the same
        // whatever string resources are in use.
        Text("\u5168\u9009", color = V2Theme.colors.accent) // 全选
    }
    /** 反选按钮的文字 */
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        // Same literal-label and accent-colour pattern as lambda_7; only the text differs.
        Text("\u53cd\u9009", color = V2Theme.colors.accent) // 反选
    }
    /** 错误色的删除图标 */
    internal val lambda_9: @Composable () -> Unit = {
        // Same icon and description as lambda_11; the two differ only in tint, with
        // V2Tokens.error here and textSecondary there.
        Icon(Icons.Filled.Delete, stringResource(R.string.delete), tint = V2Tokens.error)
    }
    /** 无痕模式的提示行：图标加提示文字 */
    internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
        val horizontalPadding = 20f
        val verticalPadding = 8f
        Row(
            modifier = Modifier.padding(horizontalPadding.dp, verticalPadding.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconSize = 16f
            // The icon has no description, so the text that follows is the only label in this
            // row. Its size is fixed at iconSize, 16.
            Icon(
                Icons.Filled.VisibilityOff,
                null,
                Modifier.size(iconSize.dp),
                tint = V2Theme.colors.accent,
            )
            val spacerSize = 6f
            // With the icon at 16 and this spacer at 6, the text starts 16 + 6 = 22 units
            // after the start of the icon.
            Spacer(Modifier.size(spacerSize.dp))
            // The size is set explicitly to 13 sp, unlike the other text lambdas here.
            Text(
                stringResource(R.string.now_in_private),
                color = V2Tokens.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
    /** 次要文字色的删除图标 */
    internal val lambda_11: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, stringResource(R.string.delete), tint = V2Tokens.textSecondary)
    }
    /** 取消按钮的文字 */
    internal val lambda_12: @Composable RowScope.() -> Unit = {
        // A literal label like those in lambda_7 and lambda_8, but coloured with
        // V2Tokens.textPrimary instead of the accent colour.
        Text("\u53d6\u6d88", color = V2Tokens.textPrimary) // 取消
    }
}
