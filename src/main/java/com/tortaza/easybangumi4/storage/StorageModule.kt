/*
 * Registers the three storage controllers as singletons. Each factory delegates to a static
 * provider that builds its controller from the application instance and from the scope it
 * registers into. StorageController takes the BackupController and RestoreController registered
 * here.
 */
package com.tortaza.easybangumi4.storage

import com.tortaza.easybangumi4.APP
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope
import com.tortaza.inject.api.injectLazy
import java.io.File

/** Backup and restore; the providers take what they need from the scope the module registers into. */
class StorageModule : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<BackupController> { provideBackupController(this) }
        addSingletonFactory<RestoreController> { provideRestoreController(this) }
        addSingletonFactory<StorageController> { provideStorageController(this) }
    }

    companion object {
        @JvmStatic
        fun provideBackupController(scope: InjectScope): BackupController =
            BackupController(APP.instance, scope.get(), File(APP.instance.filesDir, "source/js"))

        /**
         * The fourth argument comes through injectLazy, so it is resolved on first use rather than
         * when this controller is built.
         */
        @JvmStatic
        fun provideRestoreController(scope: InjectScope): RestoreController =
            RestoreController(APP.instance, scope.get(), scope.get(), scope.injectLazy())

        @JvmStatic
        fun provideStorageController(scope: InjectScope): StorageController =
            StorageController(APP.instance, scope.get(), scope.get())
    }
}
