/*
 * Renders the block rule at one index of a lazy list. It wraps the rule in a full-width, rounded,
 * muted surface with 4dp of vertical spacing. The row content comes from BlockRuleItemContent,
 * which shares this class's callback and mode state.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class BlockRuleItemsContent(
    private val items: List<Any?>,
    private val onUpdateConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    private val modeDelegate: MutableState<DanmakuBlockRuleMode>,
) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Every entry must be a String. An index outside items throws, and a null or non-String
        // entry fails the cast.
        val rule = items[index] as String
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(14.dp),
            color = V2Tokens.surfaceMuted,
            contentColor = V2Tokens.textPrimary,
            content = {
                BlockRuleItemContent(rule = rule, onUpdateConfig = onUpdateConfig, modeDelegate = modeDelegate).invoke()
            },
        )
    }
}
