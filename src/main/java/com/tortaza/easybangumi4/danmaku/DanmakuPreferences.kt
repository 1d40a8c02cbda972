/*
 * Exposes stored danmaku settings from the preference store: which sources are enabled, which one
 * is the default, and the API base URL.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.base.preferences.PreferenceStore

class DanmakuPreferences(
    preferenceStore: PreferenceStore,
) {
    /**
     * Defaults to a one-element set holding the same id as the default source below.
     */
    val enabledSourceIds: Preference<Set<String>> = preferenceStore.getStringSet(
        key = "danmaku_enabled_sources",
        defaultValue = setOf("dandanplay"),
    )

    /**
     * Falls back to the same id that the enabled set holds by default.
     */
    val defaultSourceId: Preference<String> = preferenceStore.getString(
        key = "danmaku_default_source",
        defaultValue = "dandanplay",
    )

    /** The address of dandanplay's API; a test points it at this machine. */
    val dandanplayBaseUrl: Preference<String> = preferenceStore.getString(
        key = "danmaku_dandanplay_base_url",
        defaultValue = "https://api.dandanplay.net",
    )
}
