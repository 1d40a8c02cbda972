package com.tortaza.easybangumi4.cloudsync.remote

/**
 * Remote storage for the serialized sync data; writes carry the expected remote version.
 */
interface CloudSyncRemoteStore {
    suspend fun probe()
    suspend fun read(): RemoteCloudFile?
    suspend fun write(bytes: ByteArray, expectedVersion: String?): RemoteWriteResult
}
