/*
 * Pairs the merged document with the counts gathered while building it.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudSyncMergeResult(
    val document: CloudSyncDocument,
    val report: CloudSyncMergeReport,
)
