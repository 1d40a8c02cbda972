/*
 * Keeps repository index URLs in a private preferences file, as newline-separated text mirrored in
 * a StateFlow. Every change goes through save, which writes the file and then updates the flow.
 * Fetching an index parses it line by line through handleIndexedEntry into entries and warnings.
 */
package com.tortaza.easybangumi4.plugin.source.repository

import android.content.Context
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.IOException

/** The repositories the user added (kept across starts), their indexes and their scripts. */
class RepositoryController(context: Context, private val okhttp: OkhttpHelperImpl) {

    private val prefs = context.getSharedPreferences("source_repository", Context.MODE_PRIVATE)

    /**
     * Only URLs are stored, so restored repositories always have blank labels.
     */
    private val _repositories = MutableStateFlow(
        prefs.getString(KEY, "").orEmpty().lines().filter { it.isNotBlank() }.map { RepositoryInfo(it) }
    )
    val repositories: StateFlow<List<RepositoryInfo>> = _repositories

    /** Adds the repository at [url]; false when it is there already. Throws when [url] is no http(s) URL. */
    fun addRepository(url: String): Boolean {
        val httpUrl = url.trim().toHttpUrlOrNull() ?: throw IllegalArgumentException("仓库地址应当是 http(s) 地址")
        val info = RepositoryInfo(httpUrl.toString())
        if (_repositories.value.any { it.url == info.url }) return false
        save(_repositories.value + info)
        return true
    }

    /**
     * Compares exact strings and saves even when nothing matched.
     */
    fun removeRepository(url: String) = save(_repositories.value.filter { it.url != url })

    private fun save(list: List<RepositoryInfo>) {
        prefs.edit().putString(KEY, list.joinToString("\n") { it.url }).apply()
        _repositories.value = list
    }

    /**
     * Fetches and reads the index of [repository]. Lines that are no entry become warnings; an
     * index with no entry at all and a faulty line is rejected as malformed.
     */
    suspend fun fetchRepoEntries(repository: RepositoryInfo): RepositoryIndex {
        val lines = fetch(repository.url).lines().map { RepositoryEntriesAdapter().invoke(it) as String }
        val warnings = arrayListOf<String>()
        val keys = hashSetOf<String>()
        // Empty lines are skipped without a warning. One key set serves all lines, so the first
        // line with a given key wins.
        val entries = lines.mapIndexedNotNull { index, line ->
            if (line.isEmpty()) null else handleIndexedEntry({ warnings += it }, keys, repository.url, index, line)
        }
        // An index with no lines, or only empty ones, returns no entries and raises no error.
        if (entries.isEmpty() && warnings.isNotEmpty()) {
            throw IllegalArgumentException("仓库索引格式错误（${warnings.first()}）")
        }
        return RepositoryIndex(entries, warnings.map { "${repository.url}：$it" })
    }

    /** The script text of [entry]. */
    suspend fun download(entry: RepositoryEntry): String = fetch(entry.url)

    /**
     * A non-2xx status throws IOException, a missing body reads as an empty string, and a
     * malformed URL string throws from Request.Builder.
     */
    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        okhttp.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}：$url")
            response.body?.string().orEmpty()
        }
    }

    companion object {
        private const val KEY = "repositories"

        /** One line of an index as it is read. */
        @JvmStatic
        fun toEntry(line: String): String = line.trim()
    }
}
