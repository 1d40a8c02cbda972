/*
 * Holds a set of cloud sync records with a format tag, schema version and generation time.
 * cleanForRemote re-stamps the time and sorts the cleaned records by key. validate rejects a wrong
 * format, an unsupported schema, more than MAX_RECORDS records or repeated keys.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudSyncDocument(
    val format: String = FORMAT,
    val schemaVersion: Int = CURRENT_SCHEMA_VERSION,
    val generatedAt: Long = System.currentTimeMillis(),
    val records: List<CloudSyncRecord> = emptyList(),
) {
    fun cleanForRemote(): CloudSyncDocument {
        return copy(
            generatedAt = System.currentTimeMillis(),
            records = records.map { it.cleanForRemote() }.sortedBy(CloudSyncRecord::key),
        )
    }

    /**
     * Each rule throws IllegalArgumentException through require, so the first broken rule stops
     * the check.
     */
    fun validate() {
        require(format == FORMAT) { "Unsupported cloud sync document" }
        require(schemaVersion in MIN_SUPPORTED_SCHEMA_VERSION..CURRENT_SCHEMA_VERSION) {
            "Unsupported cloud sync schema: $schemaVersion"
        }
        require(records.size <= MAX_RECORDS) { "Cloud sync document contains too many records" }
        // Keys must be unique because merging indexes records by key, and associateBy would
        // silently keep only the last duplicate.
        require(records.distinctBy(CloudSyncRecord::key).size == records.size) {
            "Cloud sync document contains duplicate records"
        }
    }

    companion object {
        const val FORMAT = "easybangumi-cloud-sync"
        const val CURRENT_SCHEMA_VERSION = 1
        const val MIN_SUPPORTED_SCHEMA_VERSION = 1
        const val MAX_RECORDS = 100_000
    }
}
