/*
 * Starts the app. It stores the Application instance, registers each feature module with the
 * Inject container, and launches the one-time migration of old data on a background scope. It then
 * registers ActivityManager for activity lifecycle callbacks.
 */
package com.tortaza.easybangumi4

import android.app.Application
import com.tortaza.easybangumi4.cartoon.CartoonModule
import com.tortaza.easybangumi4.cartoon.old.OldDataMigration
import com.tortaza.easybangumi4.case_.CaseModule
import com.tortaza.easybangumi4.cloudsync.CloudSyncModule
import com.tortaza.easybangumi4.dlna.DlnaModule
import com.tortaza.easybangumi4.danmaku.DanmakuModule
import com.tortaza.easybangumi4.exo.MediaModule
import com.tortaza.easybangumi4.plugin.source.SourceModule
import com.tortaza.easybangumi4.setting.SettingModule
import com.tortaza.easybangumi4.storage.StorageModule
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class APP : Application() {

    /**
     * SupervisorJob keeps a failed launch from cancelling other work in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // Set before any module is registered, so code run during registration can read
        // APP.instance.
        instance = this
        SettingModule(this).registerWith(Inject)
        CartoonModule(this).registerWith(Inject)
        SourceModule(this).registerWith(Inject)
        CaseModule().registerWith(Inject)
        CloudSyncModule(this).registerWith(Inject)
        MediaModule(this).registerWith(Inject)
        StorageModule().registerWith(Inject)
        DlnaModule().registerWith(Inject)
        DanmakuModule().registerWith(Inject)
        // The older version's library moves into the current tables once, off the main thread.
        scope.launch { Inject.get<OldDataMigration>().migrateOnce() }
        registerActivityLifecycleCallbacks(ActivityManager)
    }

    /**
     * Reading instance before onCreate has run throws UninitializedPropertyAccessException.
     */
    companion object {
        /** The app-wide context, set when the Application starts. */
        lateinit var instance: APP
    }
}
