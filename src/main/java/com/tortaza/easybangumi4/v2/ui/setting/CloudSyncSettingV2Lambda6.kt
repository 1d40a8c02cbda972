/*
 * Composable with no RowScope receiver that shows the WebDAV configuration heading, WebDAV 配置, in
 * the primary text colour token.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal val CloudSyncSettingV2Lambda6: @Composable () -> Unit = {
    Text(
            text = "WebDAV 配置",
            color = V2Tokens.textPrimary,
    )
}
