/*
 * Builds one settings state for the cloud sync screen from stored preferences, whether a WebDAV
 * password is present, the OneDrive account state and the sync manager's status and pending change
 * count. Actions from the screen write preferences or secrets and usually call
 * manager.resetStatus, since a previous result no longer matches the new settings. The secret
 * store is only read here, not observed, so hasWebDavPassword must be updated by hand each time
 * the password is set or cleared.
 */
package com.tortaza.easybangumi4.cloudsync.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.cloudsync.CloudSyncManager
import com.tortaza.easybangumi4.cloudsync.CloudSyncPreferences
import com.tortaza.easybangumi4.cloudsync.CloudSyncSecretStore
import com.tortaza.easybangumi4.cloudsync.CloudSyncState
import com.tortaza.easybangumi4.cloudsync.OneDriveAccountState
import com.tortaza.easybangumi4.cloudsync.OneDriveAuthController
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider
import com.tortaza.inject.api.FullTypeReference
import com.tortaza.inject.core.inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State holder for the cloud sync settings page.
 */
class CloudSyncSettingViewModel : ViewModel() {

    // The inject scope is taken eagerly, the instance is resolved on first use.
    private val preferences: CloudSyncPreferences by inject.let { scope ->
        lazy { scope.getInstance(object : FullTypeReference<CloudSyncPreferences>() {}.type) }
    }
    private val secretStore: CloudSyncSecretStore by inject.let { scope ->
        lazy { scope.getInstance(object : FullTypeReference<CloudSyncSecretStore>() {}.type) }
    }
    private val manager: CloudSyncManager by inject.let { scope ->
        lazy { scope.getInstance(object : FullTypeReference<CloudSyncManager>() {}.type) }
    }
    private val oneDriveAuth: OneDriveAuthController by inject.let { scope ->
        lazy { scope.getInstance(object : FullTypeReference<OneDriveAuthController>() {}.type) }
    }
    /**
     * Seeded once from the stored password when the view model is created. After that, only
     * saveWebDav and clearWebDavPassword change it.
     */
    private val hasWebDavPassword = MutableStateFlow(secretStore.webDavPassword().isNotEmpty())

    /**
     * With nine flows, combine hands over an array in the order the flows are passed, so each
     * index must match its cast: the password flag is index 8 even though it is listed fifth in
     * the state. The started policy keeps collecting for 5 seconds after the last subscriber
     * leaves, and it never resets the value to initialValue. The initial value reads the same
     * sources synchronously, so the first frame already shows real settings.
     */
    val state: StateFlow<CloudSyncSettingState> = combine(
        preferences.provider.flow(),
        preferences.conflictStrategy.flow(),
        preferences.webDavUrl.flow(),
        preferences.webDavUsername.flow(),
        oneDriveAuth.state,
        manager.state,
        manager.pendingChangeCount,
        preferences.lastSuccessTime.flow(),
        hasWebDavPassword,
    ) { values ->
        CloudSyncSettingState(
            provider = values[0] as CloudSyncProvider,
            conflictStrategy = values[1] as CloudSyncConflictStrategy,
            webDavUrl = values[2] as String,
            webDavUsername = values[3] as String,
            hasWebDavPassword = values[8] as Boolean,
            oneDrive = values[4] as OneDriveAccountState,
            operation = values[5] as CloudSyncState,
            pendingChanges = values[6] as Int,
            lastSuccessTime = values[7] as Long,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
        initialValue = CloudSyncSettingState(
            provider = preferences.provider.get(),
            conflictStrategy = preferences.conflictStrategy.get(),
            webDavUrl = preferences.webDavUrl.get(),
            webDavUsername = preferences.webDavUsername.get(),
            hasWebDavPassword = secretStore.webDavPassword().isNotEmpty(),
            oneDrive = oneDriveAuth.state.value,
            operation = manager.state.value,
            pendingChanges = manager.pendingChangeCount.value,
            lastSuccessTime = preferences.lastSuccessTime.get(),
        ),
    )

    /**
     * The manager status is cleared because a result from the previous provider would otherwise
     * stay on screen.
     */
    fun selectProvider(provider: CloudSyncProvider) {
        preferences.provider.set(provider)
        manager.resetStatus()
    }

    fun setConflictStrategy(strategy: CloudSyncConflictStrategy) {
        preferences.conflictStrategy.set(strategy)
    }

    fun saveWebDav(url: String, username: String, password: String) {
        preferences.webDavUrl.set(url.trim())
        preferences.webDavUsername.set(username.trim())
        if (password.isNotEmpty()) {
            secretStore.setWebDavPassword(password)
            hasWebDavPassword.value = true
        }
        // Saving WebDAV details also makes WebDAV the selected provider.
        preferences.provider.set(CloudSyncProvider.WEBDAV)
        manager.resetStatus()
    }

    fun clearWebDavPassword() {
        secretStore.clearWebDavPassword()
        hasWebDavPassword.value = false
        manager.resetStatus()
    }

    fun signInOneDrive(activity: Activity) {
        // The provider is set before sign-in starts. Nothing here reverts it if sign-in fails or
        // is cancelled.
        preferences.provider.set(CloudSyncProvider.ONEDRIVE)
        oneDriveAuth.signIn(activity)
    }

    /**
     * The provider selection is kept after sign-out.
     */
    fun signOutOneDrive() {
        oneDriveAuth.signOut()
        manager.resetStatus()
    }

    /**
     * This work is cancelled with the view model. The result reaches the screen only through
     * manager.state.
     */
    fun testConnection() {
        viewModelScope.launch { manager.testConnection() }
    }

    fun upload() {
        viewModelScope.launch { manager.upload() }
    }

    fun download() {
        viewModelScope.launch { manager.download() }
    }
}
