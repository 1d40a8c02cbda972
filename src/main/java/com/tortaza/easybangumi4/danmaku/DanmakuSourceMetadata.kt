package com.tortaza.easybangumi4.danmaku

/** What the settings show of a built-in danmaku source; [id] is the one [DanmakuPreferences] keeps. */
data class DanmakuSourceMetadata(
    val id: String,
    val name: String,
    val description: String,
) {
    companion object {
        /** The sources the app brings; "dandanplay" is the default of [DanmakuPreferences]. */
        val BUILT_IN = listOf(
            DanmakuSourceMetadata("dandanplay", "弹弹play", "按番剧与集数匹配弹弹play 的弹幕"),
        )
    }
}
