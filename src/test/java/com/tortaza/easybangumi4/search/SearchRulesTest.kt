/*
 * Checks the rules behind search and home without the UI. These are the state OverviewContentState
 * picks from per-source load states and a result count, how matchesKeyword treats keywords and
 * titles, and how ContinueWatchingViewModel reacts to history written through CartoonRepository.
 * The view model test writes entries and then polls item with await. await idles the Robolectric
 * main looper between reads so that work queued on it can run.
 */
package com.tortaza.easybangumi4.search

import android.os.Looper
import androidx.paging.LoadState
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.ui.main.home.ContinueWatchingViewModel
import com.tortaza.easybangumi4.ui.search_migrate.search.overview.OverviewContentState
import com.tortaza.easybangumi4.v2.ui.search.V2OverviewResult
import com.tortaza.easybangumi4.v2.ui.search.matchesKeyword
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {

    private val loading = LoadState.Loading
    /**
     * NotLoading with endOfPaginationReached set to true: a source that has finished.
     */
    private val done = LoadState.NotLoading(true)
    private fun failed(message: String) = LoadState.Error(IllegalStateException(message))

    /** The overview shows results while any exist; else loading while a source loads; else the first failure; else nothing found. */
    @Test
    fun overviewStateOrder() {
        // One result beats both a loading source and a failed one.
        assertEquals(OverviewContentState.Content, OverviewContentState.of(listOf(loading, failed("a")), 1))
        assertEquals(OverviewContentState.Loading, OverviewContentState.of(listOf(failed("a"), loading), 0))
        // With no results and nothing loading, the first failure in list order wins, so a is shown
        // and b is not.
        assertEquals(OverviewContentState.Error("a"), OverviewContentState.of(listOf(done, failed("a"), failed("b")), 0))
        assertEquals(OverviewContentState.Empty, OverviewContentState.of(listOf(done, done), 0))
        // No sources at all reads as nothing found.
        assertEquals(OverviewContentState.Empty, OverviewContentState.of(emptyList(), 0))
    }

    /** Titles that contain the keyword (any case) go first; a blank keyword puts none first. */
    @Test
    fun overviewMatchOrder() {
        fun result(title: String) = V2OverviewResult("s", "S", 0, 0, CartoonCover("1", "s", "u", title))
        // Spaces around the keyword and letter case are both ignored, so " alpha " matches The
        // ALPHA story. A blank keyword matches nothing.
        assertTrue(matchesKeyword(" alpha ", result("The ALPHA story")))
        assertFalse(matchesKeyword("alpha", result("Beta Days")))
        assertFalse(matchesKeyword(" ", result("Beta Days")))
    }

    /**
     * Up to 200 rounds with 10 ms sleeps. If the check never passes, the last read is returned, so
     * the caller's assertion reports the real value.
     */
    private fun <T> await(read: () -> T, check: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (check(it)) return it }
            Thread.sleep(10)
        }
        return read()
    }

    /** The bar offers the last watched title; dismissed, it stays away until a title is watched again. */
    @Test
    fun continueWatchingComesBackAfterANewWatch() {
        val repository = Inject.get<CartoonRepository>()
        val viewModel = ContinueWatchingViewModel()
        val first = CartoonInfo(id = "1", source = "s", name = "Alpha", lastHistoryTime = 10L)
        // Alpha has the newer lastHistoryTime, 10 against 5, so it is the title offered.
        runBlocking { repository.modify(listOf(first, CartoonInfo(id = "2", source = "s", name = "Beta", lastHistoryTime = 5L))) }
        assertEquals("Alpha", await({ viewModel.item.value }) { it != null }?.name)

        viewModel.dismiss()
        assertNull(await({ viewModel.item.value }) { it == null })

        // Raising Alpha's lastHistoryTime to 20 counts as a new watch and brings the bar back.
        runBlocking { repository.modify(first.copy(lastHistoryTime = 20L)) }
        assertEquals("Alpha", await({ viewModel.item.value }) { it != null }?.name)
    }
}
