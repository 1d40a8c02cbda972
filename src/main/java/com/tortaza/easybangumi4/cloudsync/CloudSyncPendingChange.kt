package com.tortaza.easybangumi4.cloudsync

/**
 * The latest local change of one cartoon not yet uploaded: its place in the batcher's order and when
 * it happened.
 */
data class CloudSyncPendingChange(
    val generation: Long,
    val occurredAt: Long,
)
