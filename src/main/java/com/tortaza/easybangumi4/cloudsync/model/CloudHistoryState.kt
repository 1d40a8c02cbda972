/*
 * History sync record: presence, the line and episode by id, index and label, position, duration,
 * play time, SyncStamp and dirty flag.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudHistoryState(
    val present: Boolean,
    val lineId: String = "",
    val lineIndex: Int = 0,
    val lineLabel: String = "",
    val episodeId: String = "",
    val episodeOrder: Int = 0,
    val episodeIndex: Int = 0,
    val episodeLabel: String = "",
    val positionMillis: Long = 0L,
    val durationMillis: Long = 0L,
    val playedAt: Long = 0L,
    val stamp: SyncStamp,
    val dirty: Boolean = false,
)
