package com.tortaza.easybangumi4.v2.ui.setting

/**
 * File-private; with only two modes, exhaustive when-matches need just Text and Regex.
 */
private enum class DanmakuBlockRuleMode {
    Text,
    Regex,
}
