/*
 * Renders a switch for a danmaku config's enabled flag; a toggle passes a copy with only that flag
 * changed to the caller's callback.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

internal class DanmakuEnabledSwitch(
    private val config: DanmakuDisplayConfig,
    private val onConfigChange: (DanmakuDisplayConfig) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = config.enabled,
            onCheckedChange = { onEnabledChanged(onConfigChange, config, it) },
        )
    }

    companion object {
        private fun onEnabledChanged(
            onConfigChange: (DanmakuDisplayConfig) -> Unit,
            config: DanmakuDisplayConfig,
            enabled: Boolean,
        ) {
          // Nothing is stored here, so the switch shows the new state only after the caller
          // supplies the updated config.
          onConfigChange(config.copy(enabled = enabled))
        }
    }
}
