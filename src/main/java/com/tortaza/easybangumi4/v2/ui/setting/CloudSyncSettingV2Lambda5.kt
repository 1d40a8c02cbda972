/*
 * Row-scoped content that shows the fixed cancel label, 取消, in the primary text colour token
 * instead of the localized resource the appearance screen uses.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal val CloudSyncSettingV2Lambda5: @Composable RowScope.() -> Unit = {
    Text(
            text = "取消",
            color = V2Tokens.textPrimary,
    )
}
