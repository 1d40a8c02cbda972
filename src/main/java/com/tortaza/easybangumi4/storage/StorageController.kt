/*
 * Runs backup and restore against a document picked through the content resolver, with both held
 * behind one mutex so that a backup and a restore never overlap. A backup is gathered by
 * BackupController and then written out. A restore reads the whole Backup before RestoreController
 * changes anything, and it returns the failure messages. Both switch to the IO dispatcher while
 * holding the lock.
 */
package com.tortaza.easybangumi4.storage

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Backs up to and restores from a document the person picked; one run at a time. */
class StorageController(
    private val context: Context,
    private val backupController: BackupController,
    private val restoreController: RestoreController,
) {
    /**
     * Held across a whole run. Mutex is not reentrant, so code running under it must not call
     * backup or restore again, or it waits forever.
     */
    private val mutex = Mutex()

    /** Writes a backup of [parts] to [uri]; the data is gathered before the document is opened. */
    suspend fun backup(uri: Uri, parts: BackupParts) = mutex.withLock {
        withContext(Dispatchers.IO) {
            val backup = backupController.collect(parts)
            // Mode "wt" opens the document truncated, so an older, longer file leaves no tail
            // behind. A null stream from the resolver becomes IllegalStateException.
            val output = context.contentResolver.openOutputStream(uri, "wt") ?: throw IllegalStateException("cannot write $uri")
            output.use { backup.writeTo(it) }
        }
    }

    /**
     * Reads and checks the backup at [uri] whole, then restores of it the [parts] chosen; a file
     * that is no backup throws [InvalidBackupException] before anything changes. Returns the
     * messages of the sources that failed to install.
     */
    suspend fun restore(uri: Uri, parts: BackupParts): List<String> = mutex.withLock {
        withContext(Dispatchers.IO) {
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("cannot read $uri")
            val backup = input.use { Backup.read(it) }
            restoreController.restore(backup, parts)
        }
    }

    /** The name offered for a new backup file. */
    fun backupFileName(): String = "backup-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT).format(Date()) + ".zip"
}
