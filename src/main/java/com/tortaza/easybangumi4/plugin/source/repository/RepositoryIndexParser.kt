/*
 * Checks one line of a repository index and turns it into a RepositoryEntry. Each rejected line is
 * reported through warn with its 1-based line number.
 */
package com.tortaza.easybangumi4.plugin.source.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reads line [index] of the index of [repositoryUrl] (JSON lines, README: "Repositories"). A line
 * that is no entry, or repeats a key seen before (in [keys]), is left out and told to [warn].
 */
fun handleIndexedEntry(
    warn: (String) -> Unit,
    keys: HashSet<String>,
    repositoryUrl: String,
    index: Int,
    line: String,
): RepositoryEntry? {
    val where = "第 ${index + 1} 行"
    // Invalid JSON and JSON that is not an object, such as an array, both count as not an object.
    val json = runCatching { JsonParser.parseString(line).asJsonObject }.getOrNull()
    if (json == null) {
        warn("$where 不是 JSON 对象")
        return null
    }
    // Only primitives are read, so numbers come out as text: versionCode 3 gives 3, while 3.5
    // fails toIntOrNull.
    fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
    val key = json.text("key")
    val label = json.text("label")
    val versionCode = json.text("versionCode")?.toIntOrNull()
    // A relative path resolves against the index URL, so a.js becomes a sibling of the index file.
    // Absolute URLs stay as they are, and one that cannot resolve counts as missing.
    val url = json.text("url")?.let { repositoryUrl.toHttpUrlOrNull()?.resolve(it)?.toString() }
    if (key.isNullOrBlank() || label.isNullOrBlank() || versionCode == null || url == null) {
        warn("$where 缺少 key、label、versionCode 或 url")
        return null
    }
    // The duplicate check comes last, so a rejected line never claims a key.
    if (!keys.add(key)) {
        warn("$where 的 key $key 重复")
        return null
    }
    return RepositoryEntry(key, label, json.text("version") ?: versionCode.toString(), versionCode, url, json.text("describe"), repositoryUrl)
}
