/*
 * Keeps one CloudSyncDocument as JSON in the app's private files folder and converts it with a
 * Moshi adapter. Reads and writes run on the IO dispatcher under one shared mutex, so in this
 * instance a read never interleaves with a replace. A write goes to a temporary file first and
 * then replaces the state file. A read falls back to that temporary file when the state file is
 * missing or fails to parse or validate.
 */
package com.tortaza.easybangumi4.cloudsync

import android.content.Context
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncDocument
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class CloudSyncLocalStore(
    context: Context,
    moshi: Moshi,
) {
    private val adapter = moshi.adapter(CloudSyncDocument::class.java)
    private val mutex = Mutex()
    private val folder = File(context.filesDir, "cloud_sync")
    private val stateFile = File(folder, "local_state_v1.json")
    private val tempFile = File(folder, "local_state_v1.json.tmp")

    suspend fun read(): CloudSyncDocument {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // With neither file present, an empty default document is returned instead of an
                // error.
                if (!stateFile.exists() && !tempFile.exists()) return@withLock CloudSyncDocument()
                // The temp file may still hold the last state if a replace was interrupted
                readFile(stateFile) ?: readFile(tempFile) ?: error("本机云同步状态已损坏")
            }
        }
    }

    suspend fun write(document: CloudSyncDocument) {
        withContext(Dispatchers.IO) {
            // Validation runs before the lock, so an invalid document throws without touching
            // either file.
            document.validate()
            mutex.withLock {
                folder.mkdirs()
                tempFile.writeText(adapter.toJson(document), Charsets.UTF_8)
                // The old state is removed before the rename; if deletion fails the new content
                // stays only in the temp file, which read then picks up.
                if (stateFile.exists() && !stateFile.delete()) {
                    error("Unable to replace local cloud sync state")
                }
                // Copy the content over when the rename is not possible
                if (!tempFile.renameTo(stateFile)) {
                    stateFile.writeText(tempFile.readText(Charsets.UTF_8), Charsets.UTF_8)
                    tempFile.delete()
                }
            }
        }
    }

    private fun readFile(file: File): CloudSyncDocument? {
        // Missing, unreadable, unparsable or invalid content all yield null, letting read try the
        // next file.
        if (!file.isFile || !file.canRead()) return null
        return runCatching {
            adapter.fromJson(file.readText(Charsets.UTF_8))?.also { it.validate() }
        }.getOrNull()
    }
}
