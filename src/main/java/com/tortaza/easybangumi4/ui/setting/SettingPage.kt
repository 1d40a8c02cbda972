/*
 * Maps each settings page to the string used as its router argument, and back again through of.
 */
package com.tortaza.easybangumi4.ui.setting

/** A page of the settings route; [router] is the value of its `router` argument. */
sealed class SettingPage(val router: String) {
    /** The hub that lists the other pages. */
    data object First : SettingPage("first")
    data object Appearance : SettingPage("appearance")
    data object Player : SettingPage("player")
    data object Danmaku : SettingPage("danmaku")
    data object Download : SettingPage("download")
    data object DanmakuSource : SettingPage("danmaku_source")
    data object CloudSync : SettingPage("cloud_sync")
    data object LocalSource : SettingPage("local_source")
    data object Developers : SettingPage("developers")

    companion object {
        /**
         * of returns the first page whose router matches, so each router string must appear once.
         * The list is built on first access.
         */
        val pages: List<SettingPage> by lazy {
            listOf(First, Appearance, Player, Danmaku, Download, DanmakuSource, CloudSync, LocalSource, Developers)
        }

        /** The page of [router]; an unknown one opens the hub. */
        fun of(router: String?): SettingPage = pages.firstOrNull { it.router == router } ?: First
    }
}
