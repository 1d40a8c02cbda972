/*
 * Pairs a CartoonInfoKey with its Long occurredAt timestamp.
 */
package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey

internal data class QueuedCloudSyncChange(
    val key: CartoonInfoKey,
    val occurredAt: Long,
)
