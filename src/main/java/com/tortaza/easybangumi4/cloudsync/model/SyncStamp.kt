package com.tortaza.easybangumi4.cloudsync.model

/**
 * Orders by time, then same-millisecond events by counter, then tie-breaks by device id.
 */
data class SyncStamp(
    val timeMillis: Long,
    val counter: Long,
    val deviceId: String,
) : Comparable<SyncStamp> {
    /**
     * Stamps with different device ids never compare equal.
     */
    override fun compareTo(other: SyncStamp): Int =
        compareValuesBy(this, other, SyncStamp::timeMillis, SyncStamp::counter, SyncStamp::deviceId)
}
