/*
 * Turns a tap on a rule's delete button into a config update that removes that rule from the text
 * list or the regex list, picked by the mode read at tap time, not at creation.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

internal class BlockRuleClickAction(
    private val onUpdateConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    private val modeDelegate: MutableState<DanmakuBlockRuleMode>,
    private val rule: String,
) : () -> Unit {
    override fun invoke() {
        val mode = modeDelegate.value
        when (mode) {
            DanmakuBlockRuleMode.Text -> onUpdateConfig(TextBlockRuleUpdate(rule = rule))
            DanmakuBlockRuleMode.Regex -> onUpdateConfig(RegexBlockRuleUpdate(rule = rule))
        }
    }
}
