/*
 * Wraps the MSAL single-account client so that cloud sync code can get OneDrive access tokens and
 * observers can follow sign-in status. Construction either starts building the client or cancels
 * the shared deferred. Every later path reads the client through that deferred: accessToken
 * suspends on it, while signIn and signOut use it only once it has completed. MSAL callbacks feed
 * publishAccount, publishError and clearAccount, which rewrite the state flow and keep the account
 * name stored in preferences in step. Tokens are fetched silently here, so an interactive sign-in
 * through signIn with an Activity has to come first.
 */
package com.tortaza.easybangumi4.cloudsync

import android.app.Activity
import android.app.Application

import com.tortaza.easybangumi4.cloudsync.remote.CloudSyncRemoteException
import com.tortaza.easybangumi4.cloudsync.remote.OneDriveTokenProvider
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.json.JSONArray
import org.json.JSONObject

/**
 * Creation of the MSAL client begins in init, so each instance builds its own client and rewrites
 * the same cache config file.
 */
class OneDriveAuthController(
    private val application: Application,
    private val preferences: CloudSyncPreferences
) : OneDriveTokenProvider {

    private companion object {
        /**
         * The same app-folder read/write scope is requested for interactive sign-in and for silent
         * token refresh.
         */
        val SCOPES: List<String> = listOf("Files.ReadWrite.AppFolder")
    }

    // Client id and redirect URI are both empty in this build, so OneDrive stays unconfigured
    private val configured = "".isNotBlank() &&
            "".isNotBlank()
    /**
     * Completed with the client when creation succeeds, completed exceptionally on failure, or
     * cancelled when unconfigured.
     */
    private val initialization = CompletableDeferred<ISingleAccountPublicClientApplication>()
    /**
     * The initial state is initializing exactly when configured, and it restores the last saved
     * account name before MSAL reports back.
     */
    private val _state = MutableStateFlow(
        OneDriveAccountState(
            configured = configured,
            initializing = configured,
            accountName = preferences.oneDriveAccountName.get(),
            message = if (configured) "正在初始化 OneDrive" else "尚未配置 Microsoft Entra 客户端"
        )
    )

    /**
     * Read-only view for observers; all changes go through _state.
     */
    val state = _state.asStateFlow()

    /**
     * Cancelling when unconfigured leaves the deferred finished, so getCompletedOrNull returns
     * null and nothing waits on a client that is never built.
     */
    init {
        if (configured) {
            initialize()
        } else {
            initialization.cancel()
        }
    }

    /**
     * Fails fast with NOT_CONFIGURED, then waits for the client, looks up the signed-in account
     * and refreshes a token without UI. Initialization and token failures reach the caller as
     * AUTH_REQUIRED, while an account lookup error surfaces as the raw MsalException.
     */
    override suspend fun accessToken(): String {
        if (!configured) {
            throw notConfiguredError()
        }
        // runCatching also catches the exception thrown by await for a failed or cancelled
        // deferred, turning it into an AUTH_REQUIRED error that carries the original cause.
        val publicApplication = runCatching {
            initialization.await()
        }.getOrElse { error ->
            throw CloudSyncRemoteException(
                "OneDrive 初始化失败：${error.message.orEmpty()}",
                CloudSyncRemoteException.Kind.AUTH_REQUIRED,
                error
            )
        }
        val account = currentAccount(publicApplication)
            ?: throw CloudSyncRemoteException(
                "请先登录 OneDrive",
                CloudSyncRemoteException.Kind.AUTH_REQUIRED
            )
        return acquireTokenSilently(publicApplication, account)
    }

    /**
     * Returns at once and reports progress and outcome only through state; it proceeds only when
     * the client is ready.
     */
    fun signIn(activity: Activity) {
        if (!configured) {
            _state.value =
                _state.value.copy(message = "请先配置 onedrive.clientId 与 onedrive.redirectUri")
            return
        }
        // Non-blocking check: while creation is still pending or has failed, this yields null and
        // the user gets a retry message instead of a wait.
        val publicApplication = initialization.getCompletedOrNull()
        if (publicApplication == null) {
            _state.value =
                _state.value.copy(message = "OneDrive 正在初始化，请稍后重试")
            return
        }
        _state.value = _state.value.copy(message = "正在登录 OneDrive")
        publicApplication.signIn(
            SignInParameters.builder()
                .withActivity(activity)
                .withScopes(SCOPES)
                .withCallback(
                    object : AuthenticationCallback {
                        // Cancellation changes only the message; signedIn and the account name
                        // stay as they were.
                        override fun onCancel() {
                            _state.value =
                                _state.value.copy(message = "已取消 OneDrive 登录")
                        }

                        override fun onError(exception: MsalException) {
                            publishError("OneDrive 登录失败", exception)
                        }

                        override fun onSuccess(authenticationResult: IAuthenticationResult) {
                            publishAccount(authenticationResult.account)
                        }
                    }
                )
                .build()
        )
    }

    /**
     * Without a client there is no MSAL session to end, so only the saved name and the state are
     * cleared.
     */
    fun signOut() {
        val publicApplication = initialization.getCompletedOrNull()
        if (publicApplication == null) {
            clearAccount("已退出")
            return
        }
        publicApplication.signOut(
            object : ISingleAccountPublicClientApplication.SignOutCallback {
                // A failed sign-out keeps the saved account name but marks the state signed out
                // with the error text.
                override fun onError(exception: MsalException) {
                    publishError("OneDrive 退出失败", exception)
                }

                override fun onSignOut() {
                    clearAccount("已退出")
                }
            }
        )
    }

    /**
     * Writes the config file, then asks MSAL to build the client asynchronously. The deferred is
     * settled on each outcome path: config failure, creation error or success.
     */
    private fun initialize() {
        runCatching { createConfigurationFile() }
            .onFailure { error ->
                initialization.completeExceptionally(error)
                publishError("OneDrive 初始化失败", error)
            }
            .onSuccess { configurationFile ->
                PublicClientApplication.createSingleAccountPublicClientApplication(
                    application,
                    configurationFile,
                    object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                        override fun onCreated(application: ISingleAccountPublicClientApplication) {
                            // The client is released to waiters before the account lookup, so
                            // token requests can proceed while the initial account state is still
                            // loading.
                            initialization.complete(application)
                            // The initial lookup ends the initializing phase: a cached account is
                            // published, and no account clears the saved name.
                            application.getCurrentAccountAsync(
                                object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
                                    // A reported account change is handled the same way as a fresh
                                    // load.
                                    override fun onAccountChanged(
                                        priorAccount: IAccount?,
                                        currentAccount: IAccount?
                                    ) {
                                        if (currentAccount == null) {
                                            clearAccount("尚未登录")
                                        } else {
                                            publishAccount(currentAccount)
                                        }
                                    }

                                    override fun onAccountLoaded(activeAccount: IAccount?) {
                                        if (activeAccount == null) {
                                            clearAccount("尚未登录")
                                        } else {
                                            publishAccount(activeAccount)
                                        }
                                    }

                                    // A lookup failure leaves the client usable but shows the
                                    // state as signed out, with the error text.
                                    override fun onError(exception: MsalException) {
                                        publishError("OneDrive 账号读取失败", exception)
                                    }
                                }
                            )
                        }

                        override fun onError(exception: MsalException) {
                            initialization.completeExceptionally(exception)
                            publishError("OneDrive 初始化失败", exception)
                        }
                    }
                )
            }
    }

    /**
     * Builds the MSAL JSON config for single-account mode, with no broker and the common tenant
     * audience that accepts both work and personal Microsoft accounts. It is rewritten on each
     * call because the MSAL factory is given a File.
     */
    private fun createConfigurationFile(): File {
        val configuration = JSONObject()
            .put("client_id", "")
            .put("redirect_uri", "")
            .put("account_mode", "SINGLE")
            .put("broker_redirect_uri_registered", false)
            .put(
                "authorities",
                JSONArray().put(
                    JSONObject()
                        .put("type", "AAD")
                        .put(
                            "audience",
                            JSONObject()
                                .put("type", "AzureADandPersonalMicrosoftAccount")
                                .put("tenant_id", "common")
                        )
                )
            )
        // A fixed name in the cache directory means repeated initialization overwrites one file
        // instead of adding more.
        return File(application.cacheDir, "onedrive_msal_config.json")
            .apply { writeText(configuration.toString(), Charsets.UTF_8) }
    }

    /**
     * Adapts the callback lookup to a suspend call. Only onAccountLoaded or onError resume the
     * coroutine, so an account-change notice alone does not finish the lookup.
     */
    private suspend fun currentAccount(
        publicApplication: ISingleAccountPublicClientApplication
    ): IAccount? = suspendCancellableCoroutine { continuation ->
        publicApplication.getCurrentAccountAsync(
            object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
                override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) = Unit
                override fun onAccountLoaded(activeAccount: IAccount?) {
                    // isActive skips resuming once the caller has cancelled or the continuation
                    // has already been resumed.
                    if (continuation.isActive) {
                        continuation.resume(activeAccount)
                    }
                }

                override fun onError(exception: MsalException) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(exception)
                    }
                }
            }
        )
    }

    /**
     * Requests a token for SCOPES from the account's own authority without UI. Success also
     * republishes the account; failure is reported to state and, wrapped as AUTH_REQUIRED, to the
     * caller.
     */
    private suspend fun acquireTokenSilently(
        publicApplication: ISingleAccountPublicClientApplication,
        account: IAccount
    ): String = suspendCancellableCoroutine { continuation ->
        publicApplication.acquireTokenSilentAsync(
            AcquireTokenSilentParameters.Builder()
                .withScopes(SCOPES)
                .forAccount(account)
                .fromAuthority(account.authority)
                .withCallback(
                    object : SilentAuthenticationCallback {
                        override fun onSuccess(authenticationResult: IAuthenticationResult) {
                            publishAccount(authenticationResult.account)
                            if (continuation.isActive) {
                                continuation.resume(authenticationResult.accessToken)
                            }
                        }

                        override fun onError(exception: MsalException) {
                            // An expired session marks the state signed out but keeps the account
                            // name shown.
                            publishError("OneDrive 登录已失效", exception)
                            if (continuation.isActive) {
                                continuation.resumeWithException(
                                    CloudSyncRemoteException(
                                        "OneDrive 登录已失效，请重新登录",
                                        CloudSyncRemoteException.Kind.AUTH_REQUIRED,
                                        exception
                                    )
                                )
                            }
                        }
                    }
                )
                .build()
        )
    }

    /**
     * Replaces the whole state rather than copying it, which resets initializing and forces
     * configured to true. A null username is saved as an empty name.
     */
    private fun publishAccount(account: IAccount) {
        val accountName = account.username.orEmpty()
        preferences.oneDriveAccountName.set(accountName)
        _state.value = OneDriveAccountState(
            configured = true,
            initializing = false,
            signedIn = true,
            accountName = accountName,
            message = "已登录"
        )
    }

    /**
     * Copies the current state, so configured and the last account name survive. A null error
     * message leaves just the prefix and separator.
     */
    private fun publishError(prefix: String, error: Throwable) {
        _state.value = _state.value.copy(
            initializing = false,
            signedIn = false,
            message = "$prefix：${error.message.orEmpty()}"
        )
    }

    /**
     * Resets every field except configured to its default (signedIn false, empty account name) and
     * wipes the saved name too.
     */
    private fun clearAccount(message: String) {
        preferences.oneDriveAccountName.set("")
        _state.value = OneDriveAccountState(configured = configured, message = message)
    }

    /**
     * The NOT_CONFIGURED kind separates missing setup from AUTH_REQUIRED sign-in problems.
     */
    private fun notConfiguredError(): CloudSyncRemoteException {
        return CloudSyncRemoteException(
            "OneDrive 尚未配置",
            CloudSyncRemoteException.Kind.NOT_CONFIGURED
        )
    }

    /**
     * Returns the value only after successful completion. Pending and cancelled deferreds give
     * null directly, and an exceptionally completed one, whose getCompleted throws, gives null
     * through runCatching.
     */
    private fun <T> Deferred<T>.getCompletedOrNull(): T? {
        val completed = if (isCompleted && !isCancelled) {
            runCatching { getCompleted() }.getOrNull()
        } else {
            null
        }
        return completed
    }
}
