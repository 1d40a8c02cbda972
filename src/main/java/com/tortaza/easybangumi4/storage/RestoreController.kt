/*
 * Writes a Backup back into the app. Only parts that are both requested and held by the backup are
 * touched. The library is written inside one Room transaction, then the preferences files are
 * written with commit, then each JS script is handed to SourceController.install. Preferences
 * files other than the app's setting stores and those with the source settings prefix are ignored.
 * The result lists the messages of failed installs.
 */
package com.tortaza.easybangumi4.storage

import android.content.Context
import androidx.room.withTransaction
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.plugin.source.SourceController

/**
 * Puts a backup back. A cartoon of the backup replaces the library's row of the same key, and
 * tags the library lacks are added; the backed-up settings overwrite the same keys of their
 * store; each JS source is installed again (made usable at once) with its settings.
 */
class RestoreController(
    private val context: Context,
    private val cartoonDatabase: CartoonDatabase,
    private val cartoonRepository: CartoonRepository,
    private val sourceController: Lazy<SourceController>,
) {

    /** Restores of [backup] the [parts] it holds; returns the keys of the sources that failed to install. */
    suspend fun restore(backup: Backup, parts: BackupParts): List<String> {
        val files = BackupController.settingFiles(context)
        // Example: hekv and source_preference_abc pass this filter, while a file named other does
        // not.
        val preferences = backup.preferences.filterKeys { it in files || it.startsWith(BackupController.SOURCE_PREFERENCE) }
        if (parts.cartoon && backup.parts.cartoon) {
            // Inside withTransaction, a failure rolls back both the cartoons and the tags.
            cartoonDatabase.withTransaction {
                cartoonRepository.modify(backup.cartoons)
                val tagDao = cartoonDatabase.cartoonTagDao()
                // A tag is added only when findByLabel returns nothing for its label, and it is
                // inserted with id 0.
                backup.tags.forEach { tag -> if (tagDao.findByLabel(tag.label).isEmpty()) tagDao.insert(tag.copy(id = 0)) }
            }
        }
        // Restoring only the library ends here with no failures to report.
        if (!parts.preference || !backup.parts.preference) return emptyList()
        preferences.forEach { (file, values) ->
            val editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
            // Types other than these six are skipped. A Set holds strings, because decodeValues
            // builds it from JSON strings.
            values.forEach { (key, value) ->
                @Suppress("UNCHECKED_CAST")
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> editor.putStringSet(key, value as Set<String>)
                }
            }
            // commit writes before it returns, so the settings are stored before the sources are
            // installed below.
            editor.commit()
        }
        // Each install runs on its own, so one failing script does not stop the rest. The list
        // holds each failure's message, or the exception's text when it has no message.
        return backup.sources.values.mapNotNull { script ->
            runCatching { sourceController.value.install(script) }.exceptionOrNull()?.let { it.message ?: it.toString() }
        }
    }
}
