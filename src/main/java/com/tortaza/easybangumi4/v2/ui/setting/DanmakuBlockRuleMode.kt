package com.tortaza.easybangumi4.v2.ui.setting

/**
 * The list of block rules the sheet shows; with only two modes, exhaustive when-matches need just
 * Text and Regex.
 */
internal enum class DanmakuBlockRuleMode {
    Text,
    Regex,
}
