/*
 * Config change that drops one rule from the text block list and leaves every other field as it
 * is. The minus operator returns a new collection, so current is never changed, and a rule that is
 * not present leaves the contents as they were.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig

internal class TextBlockRuleUpdate(
    private val rule: String,
) : Function1<DanmakuDisplayConfig, DanmakuDisplayConfig> {
    override fun invoke(current: DanmakuDisplayConfig): DanmakuDisplayConfig {
        return current.copy(
            blockedTextRules = current.blockedTextRules - rule,
        )
    }
}
