/*
 * Checks how CloudSyncMerger settles one favourite that exists on both sides, under each conflict
 * strategy. Each side's record carries a tag naming its side and a stamp time, and winner merges
 * the two and returns the surviving tag.
 */
package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cloudsync.model.CloudFavoriteState
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncDocument
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMerger
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncRecord
import com.tortaza.easybangumi4.cloudsync.model.SyncStamp
import org.junit.Assert.assertEquals
import org.junit.Test

class CloudSyncMergerTest {

    /**
     * Both sides use the same source and cartoon id, so the merge has to pick one favourite state
     * for them.
     */
    private fun document(tag: String, time: Long, dirty: Boolean) = CloudSyncDocument(
        records = listOf(
            CloudSyncRecord(
                source = "net",
                cartoonId = "1",
                favorite = CloudFavoriteState(true, listOf(tag), stamp = SyncStamp(time, 0, tag), dirty = dirty),
            ),
        ),
    )

    /**
     * single() and !! make the test fail if the merge yields anything other than one record with a
     * favourite holding one tag.
     */
    private fun winner(local: CloudSyncDocument, remote: CloudSyncDocument, strategy: CloudSyncConflictStrategy) =
        CloudSyncMerger().merge(local, remote, strategy).document.records.single().favorite!!.tags.single()

    @Test
    fun aChangedLocalValueMeetsTheRemoteOneByTheChosenStrategyAndACleanOneAlwaysYields() {
        val olderLocal = document("local", 1, dirty = true)
        val newerRemote = document("remote", 2, dirty = false)
        assertEquals("remote", winner(olderLocal, newerRemote, CloudSyncConflictStrategy.SMART_MERGE))
        // Under SMART_MERGE the newer stamp wins: a changed local value at time 3 beats the remote
        // at 2, and one at time 1 loses to it.
        assertEquals("local", winner(document("local", 3, dirty = true), newerRemote, CloudSyncConflictStrategy.SMART_MERGE))
        assertEquals("local", winner(olderLocal, newerRemote, CloudSyncConflictStrategy.LOCAL_WINS))
        assertEquals("remote", winner(document("local", 3, dirty = true), newerRemote, CloudSyncConflictStrategy.REMOTE_WINS))
        // A local value not marked dirty gives way to the remote even under LOCAL_WINS.
        assertEquals("remote", winner(document("local", 3, dirty = false), newerRemote, CloudSyncConflictStrategy.LOCAL_WINS))
    }
}
