/*
 * Creates stamps for this device, each ordered after the largest existing stamp passed in.
 */
package com.tortaza.easybangumi4.cloudsync.model

class SyncStampGenerator(private val deviceId: String) {
    @Synchronized
    fun next(existing: Sequence<SyncStamp> = emptySequence(), eventTimeMillis: Long = System.currentTimeMillis()): SyncStamp {
        val max = existing.maxOrNull()
        val time = maxOf(eventTimeMillis, max?.timeMillis ?: 0L)
        // For example, max (1000, 2) with event 900 yields (1000, 3), while event 1001 yields
        // (1001, 0).
        val counter = if (max != null && max.timeMillis >= eventTimeMillis) max.counter + 1 else 0L
        return SyncStamp(time, counter, deviceId)
    }
}
