package com.tortaza.easybangumi4.cloudsync

import android.app.Application
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncCodec
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMerger
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope
import com.tortaza.inject.api.addSingletonFactory
import com.tortaza.inject.api.get
import com.squareup.moshi.Moshi

class CloudSyncModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<CloudSyncPreferences> {
            CloudSyncPreferences(this.get())
        }
        addSingletonFactory<CloudSyncSecretStore> {
            CloudSyncSecretStore(application)
        }
        addSingletonFactory<CloudSyncEventBatcher> {
            CloudSyncEventBatcher()
        }
        // Must stay a singleton: the store's mutex only guards one instance, and two instances
        // would write the same files unordered.
        addSingletonFactory<CloudSyncLocalStore> {
            CloudSyncLocalStore(application, this.get<Moshi>())
        }
        addSingletonFactory<CloudSyncCodec> {
            CloudSyncCodec(this.get<Moshi>())
        }
        addSingletonFactory<CloudSyncMerger> {
            CloudSyncMerger()
        }
        // Takes the same CloudSyncPreferences singleton that CloudSyncManager gets.
        addSingletonFactory<OneDriveAuthController> {
            OneDriveAuthController(application, this.get<CloudSyncPreferences>())
        }
        // CartoonRepository and Moshi come from the scope rather than from this module, so they
        // must be registered before this is first resolved.
        addSingletonFactory<CloudSyncManager> {
            CloudSyncManager(
                repository = this.get<CartoonRepository>(),
                preferences = this.get<CloudSyncPreferences>(),
                secrets = this.get<CloudSyncSecretStore>(),
                batcher = this.get<CloudSyncEventBatcher>(),
                store = this.get<CloudSyncLocalStore>(),
                codec = this.get<CloudSyncCodec>(),
                merger = this.get<CloudSyncMerger>(),
                oneDriveAuth = this.get<OneDriveAuthController>(),
            )
        }
    }
}
