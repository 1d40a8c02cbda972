/*
 * Renders a switch for a danmaku config's preventScrollOcclusion flag; a toggle passes a copy with
 * only that flag changed to the caller's callback.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

internal class DanmakuPreventOcclusionSwitch(
    private val config: DanmakuDisplayConfig,
    private val onConfigChange: (DanmakuDisplayConfig) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = config.preventScrollOcclusion,
            onCheckedChange = { onPreventOcclusionChanged(onConfigChange, config, it) },
        )
    }

    companion object {
        private fun onPreventOcclusionChanged(
            onConfigChange: (DanmakuDisplayConfig) -> Unit,
            config: DanmakuDisplayConfig,
            enabled: Boolean,
        ) {
          // Here the enabled argument is the new preventScrollOcclusion value; every other field
          // keeps the value it had when this instance was built.
          onConfigChange(config.copy(preventScrollOcclusion = enabled))
        }
    }
}
