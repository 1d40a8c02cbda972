/*
 * Shows the current block rule mode: the block-text label for Text and the regex label for any
 * other mode. Reading modeDelegate.value during composition makes the label update when the mode
 * changes.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DanmakuBlockRuleModeLabel(
    private val modeDelegate: MutableState<DanmakuBlockRuleMode>,
) {
    @Composable
    fun invoke() {
        Text(
            text = if (modeDelegate.value == DanmakuBlockRuleMode.Text) "屏蔽文字" else "正则表达式",
        )
    }
}
