package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMergeReport

/** What a finished download or upload did: the direction, the records written and the merge tally. */
data class CloudSyncOperationResult(
    val uploaded: Boolean,
    val downloaded: Boolean,
    val recordCount: Int,
    val report: CloudSyncMergeReport,
)
