// Stand-in for MSAL (Microsoft's sign-in library for Android, an AAR not served here): its exception type.
package com.microsoft.identity.client.exception

open class MsalException(
    val errorCode: String,
    message: String,
) : Exception(message)
