/*
 * Builds a Backup from the app's live data for the chosen parts. The library comes from the first
 * emission of the repository's flows. The preferences part reads every .js file in sourceFolder,
 * then the setting stores plus one preferences file for each source key. Parts left out stay
 * empty.
 */
package com.tortaza.easybangumi4.storage

import android.content.Context
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import kotlinx.coroutines.flow.first
import java.io.File

/**
 * Gathers a backup: the library (favourites, watch history, tags) and the preferences (the app's
 * setting stores, the installed JS sources of [sourceFolder] and the settings of each).
 */
class BackupController(
    private val context: Context,
    private val cartoonRepository: CartoonRepository,
    private val sourceFolder: File,
) {

    suspend fun collect(parts: BackupParts): Backup {
        // first() takes the flow's current snapshot and stops listening.
        val cartoons = if (parts.cartoon) cartoonRepository.flowAll().first() else emptyList()
        // Sorted by order, so the backup lists the tags in their display order.
        val tags = if (parts.cartoon) cartoonRepository.flowAllTag().first().sortedBy { it.order } else emptyList()
        val sources = if (parts.preference) {
            // listFiles returns null when the folder is missing or unreadable, and orEmpty turns
            // that into no sources. Example: abc.js gives key abc with the file's text.
            sourceFolder.listFiles { f -> f.name.endsWith(".js") }.orEmpty()
                .sortedBy { it.name }
                .associate { it.name.removeSuffix(".js") to it.readText() }
        } else emptyMap()
        // Each source key adds one settings file, such as source_preference_abc. Null values are
        // dropped, and a file with no values, including one never written, is left out.
        val preferences = if (parts.preference) {
            (settingFiles(context) + sources.keys.map { SOURCE_PREFERENCE + it })
                .associateWith { name -> context.getSharedPreferences(name, Context.MODE_PRIVATE).all.filterValues { it != null }.mapValues { it.value!! } }
                .filterValues { it.isNotEmpty() }
        } else emptyMap()
        return Backup(parts, System.currentTimeMillis(), cartoons, tags, preferences, sources)
    }

    companion object {
        /** The preferences file of a JS source's settings, followed by its key. */
        const val SOURCE_PREFERENCE = "source_preference_"

        /** The files of the app's setting stores: the default store and the HeKV and MMKV ones. */
        @JvmStatic
        fun settingFiles(context: Context): List<String> = listOf(context.packageName + "_preferences", "hekv", "mmkv")
    }
}
