package com.tortaza.easybangumi4.ui.setting

/** A page of the settings route; [router] is the value of its `router` argument. */
sealed class SettingPage(val router: String) {
    data object Appearance : SettingPage("appearance")
    data object DanmakuSource : SettingPage("danmaku_source")
}
