/*
 * Registers the cloud sync singletons in the injection scope, with each factory pulling its
 * dependencies back out of the same scope through get. One Moshi instance is shared by the local
 * store and the codec, so both read and write JSON with the same adapters. The application object
 * serves as the context for the secret store, the local store and the OneDrive auth controller.
 * CloudSyncManager is built last from all of these, and from one more dependency that this module
 * does not register.
 */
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
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class CloudSyncModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<Moshi> {
            // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
            // honoring constructor defaults and nullability.
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        }
        addSingletonFactory<CloudSyncPreferences> {
            // The argument type comes from CloudSyncPreferences' constructor, so whatever that
            // type is must also be registered in the scope.
            CloudSyncPreferences(this.get())
        }
        addSingletonFactory<CloudSyncSecretStore> {
            CloudSyncSecretStore(application)
        }
        addSingletonFactory<CloudSyncEventBatcher> {
            CloudSyncEventBatcher()
        }
        addSingletonFactory<CloudSyncLocalStore> {
            CloudSyncLocalStore(application, this.get<Moshi>())
        }
        addSingletonFactory<CloudSyncCodec> {
            CloudSyncCodec(this.get<Moshi>())
        }
        addSingletonFactory<CloudSyncMerger> {
            CloudSyncMerger()
        }
        addSingletonFactory<OneDriveAuthController> {
            OneDriveAuthController(application, this.get<CloudSyncPreferences>())
        }
        // CartoonRepository comes from the scope rather than from this module, so it must be
        // registered before this is first resolved.
        addSingletonFactory<CloudSyncManager> {
            // Every dependency comes from the scope as a singleton, so the manager shares the same
            // store, batcher and auth instances that any other consumer of this scope receives.
            CloudSyncManager(
                cartoonRepository = this.get<CartoonRepository>(),
                preferences = this.get<CloudSyncPreferences>(),
                secretStore = this.get<CloudSyncSecretStore>(),
                eventBatcher = this.get<CloudSyncEventBatcher>(),
                localStore = this.get<CloudSyncLocalStore>(),
                codec = this.get<CloudSyncCodec>(),
                merger = this.get<CloudSyncMerger>(),
                oneDriveAuthController = this.get<OneDriveAuthController>(),
            )
        }
    }
}
