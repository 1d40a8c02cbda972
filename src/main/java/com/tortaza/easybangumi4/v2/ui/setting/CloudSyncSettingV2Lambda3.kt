/*
 * Row-scoped content that shows the fixed test connection label, 测试连接, in the inherited text
 * colour, since none is given.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CloudSyncSettingV2Lambda3: @Composable RowScope.() -> Unit = {
    Text(
            text = "测试连接",
    )
}
