/*
 * Feeds MatchTracker a batch of match events and advances its clock to check when merged clusters
 * are confirmed. It covers hits that overlap, a lone distant hit, a partial match, and a repeat
 * that arrives after its cluster was released.
 */
package ads

import app.fingerprint.match.MatchEvent
import io.github.tornerix.adaudio.probe.internal.core.`MatchEvent$Type` as Type
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchTrackerTest {
    /**
     * Builds a full match in group "ad" with score 0.9 and, by default, length 10.
     */
    private fun hit(start: Long, end: Long, time: Long, length: Int = 10, group: String = "ad") =
        MatchEvent(Type.FULL_MATCHED, group, start, end, time, 0.9f, length)

    @Test
    fun nearbyHitsMergeIntoTheLongestAndDistantOnesStayApartOnceDue() {
        val tracker = MatchTracker(Type.FULL_MATCHED, 10, 32)
        // Three hits within 250 ms of each other's start, one far away, and a partial match that is ignored.
        assertEquals(emptyList<ConfirmedAd>(), tracker.processAll(listOf(
            hit(1000, 5000, 2000, 8), hit(1100, 5050, 2010, 10), hit(1200, 5100, 2020, 9),
            hit(30_000, 34_000, 31_000),
            MatchEvent(Type.START_MATCHED, "ad", 60_000, 64_000, 2000, 1f, 3),
        )))
        // The first cluster is due 3 slots of 32 ms after its first hit; the far one is not yet.
        assertEquals(emptyList<ConfirmedAd>(), tracker.advanceTo(2000 + 95))
        // 2000 + 96 is the first hit's time plus 3 slots of 32 ms, the first moment the cluster is
        // due.
        val first = tracker.advanceTo(2000 + 96)
        // The expected value carries the length-10 hit's start, end and time (1100, 5050, 2010),
        // not the earliest hit's, along with the release time 2096.
        assertEquals(listOf(ConfirmedAd("ad", 1100, 5050, 2010, 2096, 0.9f, 10, 3, false)), first)
        // The lone far hit comes out at 31,032, 32 ms after its time of 31,000.
        assertEquals(listOf("ad" to 30_000L), tracker.advanceTo(31_032).map { it.ruleKey to it.startPos })
        // A repeat of a merged hit after its cluster was released is dropped.
        assertEquals(emptyList<ConfirmedAd>(), tracker.processAll(listOf(hit(1050, 5020, 40_000))))
        // Advancing far ahead confirms that nothing is still pending.
        assertEquals(emptyList<ConfirmedAd>(), tracker.advanceTo(50_000))
    }
}
