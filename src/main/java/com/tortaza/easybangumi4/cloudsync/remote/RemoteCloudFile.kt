/*
 * Downloaded sync bytes paired with the eTag used for later conditional writes.
 */
package com.tortaza.easybangumi4.cloudsync.remote

data class RemoteCloudFile(
    val bytes: ByteArray,
    val version: String?,
)
