/*
 * Draws the on/off row for danmaku block rules, with a title, a note, and a switch on the right.
 * The note says that turning the switch off keeps all rules but pauses matching. The switch shows
 * config.blockRulesEnabled. A toggle sends an update through onUpdateConfig that changes only that
 * flag. The rule lists are never touched, so turning the switch back on restores matching with the
 * same rules.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class DanmakuBlockRulesEnabledContent(
    private val config: DanmakuDisplayConfig,
    private val onUpdateConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
) {
    @Composable
    fun invoke() {
        val onUpdate = onUpdateConfig
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "启用屏蔽词", fontWeight = FontWeight.SemiBold)
                Text(
                    text = "关闭后保留全部规则，但暂停匹配",
                    color = V2Tokens.textSecondary,
                    fontSize = 13.sp,
                )
            }
            // The toggle lambda is remembered per onUpdate, so the switch gets the same handler
            // across recompositions until the callback itself changes.
            PlayerSwitchV2(
                config.blockRulesEnabled,
                remember(onUpdate) {
                    { checked: Boolean ->
                        updateBlockRulesEnabled(onUpdate, checked)
                    }
                },
            )
        }
    }

    companion object {
        /**
         * copy runs on the receiver that onUpdateConfig supplies, not on this row's config field,
         * so only blockRulesEnabled differs from that receiver.
         */
        fun updateBlockRulesEnabled(
            onUpdateConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
            checked: Boolean,
        ) {
            onUpdateConfig {
                copy(blockRulesEnabled = checked)
            }
        }
    }
}
