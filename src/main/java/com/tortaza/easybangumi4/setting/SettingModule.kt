package com.tortaza.easybangumi4.setting

import android.app.Application
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.danmaku.DanmakuPreferences
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

class SettingModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<PreferenceStore> { AndroidPreferenceStore(application) }
        addSingletonFactory<SettingPreferences> { SettingPreferences(get()) }
        // The other stores the settings pages write
        addSingletonFactory<CartoonDownloadPreference> { CartoonDownloadPreference(get()) }
        addSingletonFactory<DanmakuPreferences> { DanmakuPreferences(get()) }
        addSingletonFactory<DanmakuDisplayPreferences> { DanmakuDisplayPreferences(get()) }
    }
}
