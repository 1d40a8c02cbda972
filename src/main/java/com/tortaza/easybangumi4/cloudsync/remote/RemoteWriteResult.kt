/*
 * Outcome of a conditional upload, either a new version or a precondition conflict.
 */
package com.tortaza.easybangumi4.cloudsync.remote

sealed interface RemoteWriteResult {
    data class Success(val version: String?) : RemoteWriteResult
    data object Conflict : RemoteWriteResult
}
