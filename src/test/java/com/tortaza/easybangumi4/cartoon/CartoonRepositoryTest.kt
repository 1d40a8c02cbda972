/*
 * Tests CartoonRepository against a Room CartoonDatabase kept in a named file. The tests cover
 * rows read back after the database is reopened, star flows that emit after each write, rows that
 * go away once neither star nor history state is left, tag renames, star migration, batch mutation
 * with key reporting, and search history. Each test builds its own repository over open(), except
 * the first check, which only compares two injected instances. Flows are read either as a snapshot
 * with first() or by collecting them on an IO scope and polling what was collected.
 */
package com.tortaza.easybangumi4.cartoon

import androidx.room.Room
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartoonRepositoryTest {

    /**
     * Every call builds a new database object over the same file name, so a later open() reads
     * what an earlier one committed.
     */
    private fun open() = Room.databaseBuilder(APP.instance, CartoonDatabase::class.java, "repository-test.db").build()

    /**
     * All test cartoons share source "src", so getByCartoonSummary(id, "src") finds each one by
     * its id alone.
     */
    private fun cartoon(id: String) = CartoonInfo(id = id, source = "src", name = "Cartoon $id")

    @Test
    fun aFavouriteAndAHistoryEntryAreReadBackFromANewDatabaseOnTheSameFile() = runBlocking {
        // The injector hands out one shared repository, while the rest of this test builds
        // repositories directly over its own database objects.
        assertSame(Inject.get<CartoonRepository>(), Inject.get<CartoonRepository>())
        val first = open()
        val repository = CartoonRepository(first)
        repository.modify(cartoon("a").copy(starTime = 10L, tags = "x, y"))
        repository.modify(cartoon("b").copy(lastHistoryTime = 20L, lastEpisodeLabel = "ep 3", lastProcessTime = 900L))
        // Closing the first database before reopening the file means the reads below see only what
        // was written to the file.
        first.close()

        val again = CartoonRepository(open())
        assertEquals(listOf("a"), again.flowAllStar().first().map { it.id })
        val history = again.flowAllHistory().first().single()
        assertEquals("b" to "ep 3", history.id to history.lastEpisodeLabel)
        // The tags string "x, y" comes back from tagList as "x" and "y", so the space after the
        // comma is dropped when the string is split.
        assertEquals(listOf("x", "y"), again.getByCartoonSummary("a", "src")!!.tagList)
    }

    @Test
    fun flowsEmitAfterEachCommittedChange() = runBlocking {
        val repository = CartoonRepository(open())
        val seen = mutableListOf<List<String>>()
        val scope = CoroutineScope(Dispatchers.IO)
        // The collector runs on an IO thread while awaitSeen polls from the test thread, so both
        // of them go through the lock on seen.
        repository.flowAllStar().onEach { list -> synchronized(seen) { seen += list.map { it.id } } }.launchIn(scope)
        // Polls every 10 ms until the latest emitted list equals ids, and fails after 5 seconds;
        // only the last emission counts, so extra emissions in between do no harm.
        suspend fun awaitSeen(ids: List<String>) = withTimeout(5000) {
            while (synchronized(seen) { seen.lastOrNull() } != ids) kotlinx.coroutines.delay(10)
        }
        // Waiting for the first empty list before writing makes the later wait for "a" prove that
        // the write itself caused an emission.
        awaitSeen(emptyList())
        repository.modify(cartoon("a").copy(starTime = 1L))
        awaitSeen(listOf("a"))
        repository.deleteStar(listOf(cartoon("a")))
        awaitSeen(emptyList())
        // The scope is not a child of runBlocking, so the collector would keep running after the
        // test without this cancel.
        scope.cancel()
    }

    @Test
    fun removingTheLastStateDeletesTheRowAndOtherStatesKeepIt() = runBlocking {
        val repository = CartoonRepository(open())
        // "both" holds star and history state, while "star" holds only a star.
        repository.modify(cartoon("both").copy(starTime = 1L, lastHistoryTime = 2L, lastLineId = "l1"))
        repository.modify(cartoon("star").copy(starTime = 1L))

        repository.deleteHistory(listOf(cartoon("both")))
        val both = repository.getByCartoonSummary("both", "src")!!
        // Deleting history clears lastHistoryTime to 0 and lastLineId to "", but the row stays
        // because starTime is still 1.
        assertEquals(0L to "", both.lastHistoryTime to both.lastLineId)
        assertEquals(1L, both.starTime)

        repository.deleteStar(listOf(cartoon("both"), cartoon("star")))
        // Once no star or history state is left, deleteStar removes the rows themselves, so both
        // lookups return null.
        assertNull(repository.getByCartoonSummary("both", "src"))
        assertNull(repository.getByCartoonSummary("star", "src"))
    }

    @Test
    fun tagRenameMigrationAndMutationsChangeOnlyTheirRowsAndReportThem() = runBlocking {
        val reported = mutableListOf<CartoonInfoKey>()
        // The trailing lambda is handed each key the repository reports, and the test collects
        // them in reported.
        val repository = CartoonRepository(open()) { reported += it }
        repository.modify(cartoon("a").copy(starTime = 5L, tags = "old, keep", upTime = 7L))
        repository.modify(cartoon("b").copy(tags = "old"))
        // Only the matching tag inside each comma list is replaced, so "old, keep" becomes "new,
        // keep" and "old" becomes "new".
        repository.renameTag("old", "new")
        assertEquals("new, keep", repository.getByCartoonSummary("a", "src")!!.tags)
        assertEquals("new", repository.getByCartoonSummary("b", "src")!!.tags)

        // The star moves to the target a2 in source "other", which keeps the tags, starTime and
        // upTime of the old row, and the old row is removed.
        val moved = repository.migrateStar("a", "src", CartoonInfo(id = "a2", source = "other"))!!
        assertEquals(Triple("new, keep", 5L, 7L), Triple(moved.tags, moved.starTime, moved.upTime))
        assertNull(repository.getByCartoonSummary("a", "src"))

        reported.clear()
        val targets = listOf(
            CartoonRepository.MutationTarget("b", "src"),
            CartoonRepository.MutationTarget("missing", "src"),
            CartoonRepository.MutationTarget("fresh", "src", cartoon("fresh")),
        )
        // For each target the lambda gets the stored row or null. "missing" has neither a row nor
        // a fallback, so it returns null and nothing is written for it. "fresh" has no row, so its
        // fallback is written. With false passed, the empty reported list shows that no keys were
        // reported.
        val written = repository.mutateCartoonInfo(targets, false) { target, existing ->
            (existing ?: target.fallback)?.copy(starTime = 9L)
        }
        assertEquals(listOf("b", "fresh"), written.map { it.id })
        assertTrue(reported.isEmpty())
        // The result is a2 from the migration plus b and fresh, which were both starred at 9.
        assertEquals(listOf("a2", "b", "fresh"), repository.flowAllStar().first().map { it.id }.sorted())

        // changeTags reports only the keys of rows that exist, which here are b and fresh; the
        // missing target produces no report.
        repository.changeTags(targets, "t")
        assertEquals(setOf(CartoonInfoKey("b", "src"), CartoonInfoKey("fresh", "src")), reported.toSet())
    }

    @Test
    fun searchesAreKeptOncePerTextNewestFirstAndTagsReadBack() = runBlocking {
        val repository = CartoonRepository(open())
        repository.addSearchHistory("one")
        // The 2 ms sleeps give each search a later timestamp, so newest-first order is well
        // defined.
        Thread.sleep(2)
        repository.addSearchHistory("two")
        Thread.sleep(2)
        repository.addSearchHistory("one")
        // Searching "one" again keeps a single entry for it and moves that entry ahead of "two".
        assertEquals(listOf("one", "two"), repository.flowSearchHistory().first())
        repository.insertTag("watching")
        assertEquals(listOf("watching"), repository.flowAllTag().first().map { it.label })
        repository.clearSearchHistory()
        assertEquals(emptyList<String>(), repository.flowSearchHistory().first())
    }
}
