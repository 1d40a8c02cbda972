package com.tortaza.easybangumi4.plugin.source.repository

/** A repository the user added: the URL of its index. A blank label shows as a custom repository. */
data class RepositoryInfo(val url: String, val label: String = "")

/** One source a repository offers; [url] is its script, resolved against the index. */
data class RepositoryEntry(
    val key: String,
    val label: String,
    val version: String,
    val versionCode: Int,
    val url: String,
    val describe: String?,
    val repositoryUrl: String,
)

/** What a repository's index gave: its entries and what was wrong with the lines left out. */
data class RepositoryIndex(val entries: List<RepositoryEntry>, val warnings: List<String>)
