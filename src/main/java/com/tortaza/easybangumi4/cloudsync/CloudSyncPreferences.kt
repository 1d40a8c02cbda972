/*
 * Declares each cloud sync entry of the shared PreferenceStore under its own key with a default,
 * so callers read, write and observe them one by one.
 */
package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import com.tortaza.easybangumi4.base.preferences.getEnum
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider

/**
 * Cloud sync settings and bookkeeping. The WebDAV password is not here: CloudSyncSecretStore keeps it.
 */
class CloudSyncPreferences(
    preferenceStore: PreferenceStore,
) {
    /**
     * Defaults to NONE, so no provider is set until one is chosen.
     */
    val provider = preferenceStore.getEnum("cloud_sync_provider", CloudSyncProvider.NONE)
    val conflictStrategy = preferenceStore.getEnum("cloud_sync_conflict_strategy", CloudSyncConflictStrategy.SMART_MERGE)
    /**
     * Empty until set; the password for this address lives in CloudSyncSecretStore, not here.
     */
    val webDavUrl = preferenceStore.getString("cloud_sync_webdav_url", "")
    val webDavUsername = preferenceStore.getString("cloud_sync_webdav_username", "")

    /** Version (ETag) of the remote file after the last successful download or upload. */
    val lastRemoteVersion = preferenceStore.getString("cloud_sync_last_remote_version", "")
    /**
     * Stays 0 until a sync has succeeded.
     */
    val lastSuccessTime = preferenceStore.getLong("cloud_sync_last_success_time", 0L)
    val oneDriveAccountName = preferenceStore.getString("cloud_sync_onedrive_account_name", "")
}
