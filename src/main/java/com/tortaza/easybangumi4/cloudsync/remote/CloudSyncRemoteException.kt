/*
 * Wraps a remote storage failure with a message, an optional cause and a Kind classifying it.
 */
package com.tortaza.easybangumi4.cloudsync.remote

class CloudSyncRemoteException(
    message: String,
    val kind: Kind,
    cause: Throwable? = null,
) : Exception(message, cause) {

    enum class Kind {
        NOT_CONFIGURED,
        AUTH_REQUIRED,
        NETWORK,
        SERVER,
        INVALID_RESPONSE,
    }
}
