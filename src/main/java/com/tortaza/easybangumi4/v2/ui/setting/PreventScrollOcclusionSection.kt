/*
 * Puts a help icon and a switch for preventScrollOcclusion in one row. The icon only raises the
 * shared showOcclusionHelp flag, and OcclusionHelpDismissButton clears it. The switch passes a
 * copy of the config, with that one field changed, to onConfigChange, and the caller must store
 * that copy.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

/**
 * 防遮挡设置行。
 *
 * 包含说明按钮和防遮挡开关。
 */
@Composable
internal fun PreventScrollOcclusionSection(
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    showOcclusionHelp: MutableState<Boolean>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // 打开说明弹窗
        IconButton(onClick = { showOcclusionHelp.showOcclusionHelp() }) {
            Icon(Icons.Default.HelpOutline, contentDescription = "安全范围说明")
        }
        // 具体的开关按钮
        PlayerSwitchV2(
            config.preventScrollOcclusion,
            {
                onPreventScrollOcclusionChange(onConfigChange, config, it)
            },
        )
    }
}

/**
 * The copy is based on the config from the last composition. The caller has to recompose with the
 * stored result, or later toggles will overwrite this change.
 */
private fun onPreventScrollOcclusionChange(
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    config: DanmakuDisplayConfig,
    value: Boolean,
) {
    onConfigChange(config.copy(preventScrollOcclusion = value))
}

private fun MutableState<Boolean>.showOcclusionHelp() {
    value = true
}
