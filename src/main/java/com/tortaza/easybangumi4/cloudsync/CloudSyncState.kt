/*
 * Holds one immutable snapshot of sync progress; the defaults describe the idle state with no
 * message, result or error.
 */
package com.tortaza.easybangumi4.cloudsync

/**
 * The manager's current operation: its stage and message, the result of a finished one and the
 * failure of one that ended in ERROR.
 */
data class CloudSyncState(
    val stage: CloudSyncStage = CloudSyncStage.IDLE,
    val message: String = "",
    val result: CloudSyncOperationResult? = null,
    val error: Throwable? = null,
) {
    /**
     * True from CONNECTING through UPLOADING; false before any run and after one ends.
     */
    val isRunning: Boolean
        get() = stage != CloudSyncStage.IDLE && stage != CloudSyncStage.SUCCESS && stage != CloudSyncStage.ERROR
}
