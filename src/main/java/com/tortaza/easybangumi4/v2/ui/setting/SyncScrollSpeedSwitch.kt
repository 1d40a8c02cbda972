/*
 * Binds syncScrollSpeedWithPlayback to a PlayerSwitchV2. Each toggle sends onConfigChange a copy
 * of the config with only that field replaced. The switch shows the new state only after the
 * caller passes the updated config back in.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

@Composable
internal fun SyncScrollSpeedSwitch(
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
) {
    PlayerSwitchV2(
        config.syncScrollSpeedWithPlayback,
        { onSyncScrollSpeedChange(onConfigChange, config, it) },
    )
}

private fun onSyncScrollSpeedChange(
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    config: DanmakuDisplayConfig,
    value: Boolean,
) {
    onConfigChange(config.copy(syncScrollSpeedWithPlayback = value))
}
