/*
 * Immutable snapshot of cloud sync settings: the chosen provider, conflict strategy, WebDAV
 * details, OneDrive account, current operation, pending change count and last success time.
 */
package com.tortaza.easybangumi4.cloudsync.ui

import com.tortaza.easybangumi4.cloudsync.CloudSyncState
import com.tortaza.easybangumi4.cloudsync.OneDriveAccountState
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider

/**
 * Holds only whether a WebDAV password exists, as a Boolean, and never the password text itself.
 */
data class CloudSyncSettingState(
    val provider: CloudSyncProvider,
    val conflictStrategy: CloudSyncConflictStrategy,
    val webDavUrl: String,
    val webDavUsername: String,
    val hasWebDavPassword: Boolean,
    val oneDrive: OneDriveAccountState,
    val operation: CloudSyncState,
    val pendingChanges: Int,
    val lastSuccessTime: Long,
)
