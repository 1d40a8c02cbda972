package com.tortaza.easybangumi4

import android.app.Application
import com.tortaza.easybangumi4.case_.CaseModule
import com.tortaza.easybangumi4.plugin.source.SourceModule
import com.tortaza.easybangumi4.setting.SettingModule
import com.tortaza.inject.core.Inject

class APP : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SettingModule(this).registerWith(Inject)
        SourceModule(this).registerWith(Inject)
        CaseModule().registerWith(Inject)
        registerActivityLifecycleCallbacks(ActivityManager)
    }

    companion object {
        /** The app-wide context, set when the Application starts. */
        lateinit var instance: APP
    }
}
