/*
 * Favorite sync record: presence, tags, two timestamps, a SyncStamp and dirty flag.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudFavoriteState(
    val present: Boolean,
    val tags: List<String> = emptyList(),
    val starredAt: Long = 0L,
    val pinnedAt: Long = 0L,
    val stamp: SyncStamp,
    val dirty: Boolean = false,
)
