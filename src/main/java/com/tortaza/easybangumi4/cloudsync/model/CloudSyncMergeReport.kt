/*
 * Counts the conflicts, local wins and remote wins from one merge.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudSyncMergeReport(
    val conflictCount: Int = 0,
    val localWinCount: Int = 0,
    val remoteWinCount: Int = 0,
)
