/*
 * Row-scoped content that shows the fixed save label, 保存, in the theme's accent colour, unlike the
 * cancel label, which uses the primary text token.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal val CloudSyncSettingV2Lambda4: @Composable RowScope.() -> Unit = {
    Text(
            text = "保存",
            color = V2Theme.colors.accent,
    )
}
