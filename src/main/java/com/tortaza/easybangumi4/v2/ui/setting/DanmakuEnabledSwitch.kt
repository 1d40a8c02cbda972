/*
 * Binds the danmaku enabled flag to a PlayerSwitchV2. Each toggle copies the current config with
 * only enabled replaced and hands that copy to onConfigChange, so the caller must store it.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

@Composable
internal fun DanmakuEnabledSwitch(
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
) {
    PlayerSwitchV2(
        config.enabled,
        { onEnabledChange(onConfigChange, config, it) },
    )
}

/**
 * The config captured at the last composition is the base, so every other field keeps the value it
 * had then.
 */
private fun onEnabledChange(
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    config: DanmakuDisplayConfig,
    value: Boolean,
) {
    onConfigChange(config.copy(enabled = value))
}
