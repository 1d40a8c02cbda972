/*
 * Draws one block rule as a row, with the rule text on the left and a delete button on the right.
 * The button's handler is a BlockRuleClickAction kept across recompositions, which passes the
 * removal to onUpdateConfig. The shared mode state chooses which rule list the removal targets.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class BlockRuleItemContent(
    private val rule: String,
    private val onUpdateConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    private val modeDelegate: MutableState<DanmakuBlockRuleMode>,
) {
    @Composable
    fun invoke() {
        // Local copies give remember stable keys and give the action the same values the row
        // shows.
        val ruleText = rule
        val onUpdate = onUpdateConfig
        val mode = modeDelegate
        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = ruleText,
                modifier = Modifier.weight(1f),
                color = V2Tokens.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The click action reads the current mode when it runs, so only the callback and rule are keys
            val onClick = remember(onUpdate, ruleText) {
                // The mode state itself is passed in, not its value, so a mode switch after this
                // is remembered still takes effect on the next tap.
                BlockRuleClickAction(
                    onUpdateConfig = onUpdate,
                    modeDelegate = mode,
                    rule = ruleText,
                )
            }
            // The remembered action is handed over as is, and the label reads "delete".
            IconButton(onClick = onClick, modifier = Modifier) {
                Text(text = "删除")
            }
        }
    }
}
