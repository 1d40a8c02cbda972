/*
 * Reads and writes two values in the private cloud_sync_secret SharedPreferences file, each write
 * done asynchronously with apply.
 */
package com.tortaza.easybangumi4.cloudsync

import android.content.Context
import java.util.UUID

/**
 * Keeps the WebDAV password and this device's sync id in a private preferences file of their own,
 * apart from the settings, so that no settings flow or backup of the settings carries them.
 */
class CloudSyncSecretStore(context: Context) {
    private val preferences = context.getSharedPreferences("cloud_sync_secret", Context.MODE_PRIVATE)

    /**
     * Empty when no password was ever stored, or after clearWebDavPassword.
     */
    fun webDavPassword(): String = preferences.getString(KEY_WEBDAV_PASSWORD, null).orEmpty()

    fun setWebDavPassword(password: String) {
        preferences.edit().putString(KEY_WEBDAV_PASSWORD, password).apply()
    }

    fun clearWebDavPassword() {
        preferences.edit().remove(KEY_WEBDAV_PASSWORD).apply()
    }

    /** Made once and kept: the device part of every SyncStamp this install issues. */
    @Synchronized
    fun deviceId(): String {
        // Synchronized so that two first callers cannot each store a different id. apply updates
        // the in-memory value at once, so a later call reads the stored id even before the disk
        // write finishes.
        preferences.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    private companion object {
        const val KEY_WEBDAV_PASSWORD = "webdav_password"
        const val KEY_DEVICE_ID = "device_id"
    }
}
