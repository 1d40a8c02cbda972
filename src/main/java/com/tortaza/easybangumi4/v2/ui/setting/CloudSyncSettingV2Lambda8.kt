/*
 * Shows the username label, 用户名, with no colour or style override.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CloudSyncSettingV2Lambda8: @Composable () -> Unit = {
    Text(
            text = "用户名",
    )
}
