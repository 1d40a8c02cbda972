/*
 * Renders a switch for a danmaku config's syncScrollSpeedWithPlayback flag; a toggle passes a copy
 * with only that flag changed to the caller's callback.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

internal class DanmakuSyncScrollSwitch(
    private val config: DanmakuDisplayConfig,
    private val onConfigChange: (DanmakuDisplayConfig) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = config.syncScrollSpeedWithPlayback,
            onCheckedChange = { onSyncScrollChanged(onConfigChange, config, it) },
        )
    }

    companion object {
        private fun onSyncScrollChanged(
            onConfigChange: (DanmakuDisplayConfig) -> Unit,
            config: DanmakuDisplayConfig,
            enabled: Boolean,
        ) {
          // copy keeps every other field as this instance holds it, so the caller must pass the
          // latest config or earlier edits are dropped.
          onConfigChange(config.copy(syncScrollSpeedWithPlayback = enabled))
        }
    }
}
