/*
 * Shows the WebDAV directory address label, WebDAV 目录地址, with the inherited text style.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CloudSyncSettingV2Lambda7: @Composable () -> Unit = {
    Text(
            text = "WebDAV 目录地址",
    )
}
