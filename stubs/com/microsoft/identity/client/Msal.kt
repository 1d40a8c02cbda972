// Stand-in for MSAL (Microsoft's sign-in library for Android, an AAR not served here): a plain sign-in
// service with the members the app calls. It reads the configuration file the app writes and refuses one
// without a client id; with one, it holds no account (nothing here reaches Microsoft's sign-in), so
// interactive sign-in and silent tokens end in the callbacks' onError and sign-out just succeeds.
package com.microsoft.identity.client

import android.app.Activity
import android.content.Context
import com.microsoft.identity.client.exception.MsalException
import org.json.JSONObject
import java.io.File

interface IAccount {
    val username: String?
    val authority: String
}

interface IAuthenticationResult {
    val account: IAccount
    val accessToken: String
}

interface AuthenticationCallback {
    fun onSuccess(authenticationResult: IAuthenticationResult)
    fun onError(exception: MsalException)
    fun onCancel()
}

interface SilentAuthenticationCallback {
    fun onSuccess(authenticationResult: IAuthenticationResult)
    fun onError(exception: MsalException)
}

class SignInParameters private constructor(
    val activity: Activity?,
    val scopes: List<String>,
    val callback: AuthenticationCallback?,
) {
    class Builder {
        private var activity: Activity? = null
        private var scopes: List<String> = emptyList()
        private var callback: AuthenticationCallback? = null
        fun withActivity(activity: Activity) = apply { this.activity = activity }
        fun withScopes(scopes: List<String>) = apply { this.scopes = scopes }
        fun withCallback(callback: AuthenticationCallback) = apply { this.callback = callback }
        fun build() = SignInParameters(activity, scopes, callback)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class AcquireTokenSilentParameters private constructor(
    val scopes: List<String>,
    val account: IAccount?,
    val authority: String?,
    val callback: SilentAuthenticationCallback?,
) {
    class Builder {
        private var scopes: List<String> = emptyList()
        private var account: IAccount? = null
        private var authority: String? = null
        private var callback: SilentAuthenticationCallback? = null
        fun withScopes(scopes: List<String>) = apply { this.scopes = scopes }
        fun forAccount(account: IAccount) = apply { this.account = account }
        fun fromAuthority(authority: String) = apply { this.authority = authority }
        fun withCallback(callback: SilentAuthenticationCallback) = apply { this.callback = callback }
        fun build() = AcquireTokenSilentParameters(scopes, account, authority, callback)
    }
}

interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        fun onCreated(application: ISingleAccountPublicClientApplication)
        fun onError(exception: MsalException)
    }
}

interface ISingleAccountPublicClientApplication : IPublicClientApplication {
    interface SignOutCallback {
        fun onSignOut()
        fun onError(exception: MsalException)
    }

    interface CurrentAccountCallback {
        fun onAccountLoaded(activeAccount: IAccount?)
        fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?)
        fun onError(exception: MsalException)
    }

    fun signIn(parameters: SignInParameters)
    fun signOut(callback: SignOutCallback)
    fun getCurrentAccountAsync(callback: CurrentAccountCallback)
    fun acquireTokenSilentAsync(parameters: AcquireTokenSilentParameters)
}

object PublicClientApplication {
    @JvmStatic
    fun createSingleAccountPublicClientApplication(
        context: Context,
        configFile: File,
        listener: IPublicClientApplication.ISingleAccountApplicationCreatedListener,
    ) {
        // The listener is called synchronously, before this returns, unlike MSAL, which creates
        // the application in the background and calls back later. A missing, unreadable or
        // malformed file counts as a blank client id.
        val clientId = runCatching { JSONObject(configFile.readText()).optString("client_id") }.getOrDefault("")
        if (clientId.isBlank()) {
            listener.onError(MsalException("invalid_parameter", "client_id is missing from the configuration"))
        } else {
            listener.onCreated(SignedOutApplication)
        }
    }

    /** An application that never holds an account. */
    private object SignedOutApplication : ISingleAccountPublicClientApplication {
        /**
         * Each callback of this application runs synchronously inside the call, where MSAL's async
         * methods call back later.
         */
        override fun signIn(parameters: SignInParameters) {
            parameters.callback?.onError(MsalException("unsupported", "interactive sign-in is not available"))
        }

        override fun signOut(callback: ISingleAccountPublicClientApplication.SignOutCallback) = callback.onSignOut()

        override fun getCurrentAccountAsync(callback: ISingleAccountPublicClientApplication.CurrentAccountCallback) =
            callback.onAccountLoaded(null)

        override fun acquireTokenSilentAsync(parameters: AcquireTokenSilentParameters) {
            parameters.callback?.onError(MsalException("no_account_found", "no account is signed in"))
        }
    }
}
