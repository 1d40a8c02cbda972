package com.tortaza.easybangumi4.setting

import android.app.Application
import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

class SettingModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<PreferenceStore> { AndroidPreferenceStore(application) }
        addSingletonFactory<SettingPreferences> { SettingPreferences(get()) }
    }
}
