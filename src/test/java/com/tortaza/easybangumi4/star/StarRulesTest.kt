/*
 * Tests CartoonStarController's list rules (ordering, filters, search, tabs and pinning) and
 * CartoonUpdateController's episode check against the injected repository. The ordering rules run
 * on in-memory lists through proc and itemsOf. Pinning and the update check write through the
 * repository and read the rows back, so each assertion sees stored state. The update test builds
 * its own SourceController on a TestSourceServer and closes the server in finally.
 */
package com.tortaza.easybangumi4.star

import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.cartoon.CartoonUpdateController
import com.tortaza.easybangumi4.cartoon.CartoonUpdateController.Result
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonInfoSortFilterConst
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.plugin.TestSourceServer
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the favourites list rests on: its order and filters, pinning, and the update check. */
@RunWith(RobolectricTestRunner::class)
class StarRulesTest {

    private val repository: CartoonRepository get() = Inject.get()
    private val controller: CartoonStarController get() = Inject.get()

    /**
     * Every info built here has source "src" and a createTime equal to its starTime.
     */
    private fun info(id: String, name: String, star: Long, up: Long = 0, tags: String = "", update: Boolean = false) =
        CartoonInfo(id = id, source = "src", name = name, starTime = star, upTime = up, tags = tags, isUpdate = update, createTime = star)

    /** Newest favourite first, pinned on top; an ordering picked twice runs reversed; filters and the search narrow. */
    @Test
    fun orderFiltersAndSearch() {
        val infos = listOf(info("a", "Alpha", 1), info("b", "Beta", 3), info("c", "Gamma", 2, up = 5, tags = "x"), info("d", "Delta", 4, update = true))
        val sort = CartoonInfoSortFilterConst.defaultSortState()
        val filter = CartoonInfoSortFilterConst.defaultFilterState()
        fun ids(list: List<CartoonInfo>) = list.map { it.id }

        // Pinned c (upTime 5) comes first, then the rest by starTime descending: d (4), b (3), a
        // (1).
        assertEquals(listOf("c", "d", "b", "a"), ids(controller.proc(infos, "", sort, filter)))
        val byTitle = sort.copy(current = "title")
        // Sorting by title keeps pinned c on top, then Alpha, Beta, Delta.
        assertEquals(listOf("c", "a", "b", "d"), ids(controller.proc(infos, "", byTitle, filter)))
        // Reversing the title order gives c, then Delta, Beta, Alpha, which here matches the
        // default order.
        assertEquals(listOf("c", "d", "b", "a"), ids(controller.proc(infos, "", byTitle.copy(isReverse = true), filter)))
        assertEquals(listOf("d"), ids(controller.proc(infos, "", sort, filter.copy(selected = setOf("is_update")))))
        // Selected filters combine, and no info is both updated and tagged, so nothing remains.
        assertEquals(emptyList<String>(), ids(controller.proc(infos, "", sort, filter.copy(selected = setOf("is_update", "has_tag")))))
        // "ta" matches Beta and Delta, which stay in the default order, so d comes before b.
        assertEquals(listOf("d", "b"), ids(controller.proc(infos, "ta", sort, filter)))

        // With no stored tags, tab 1 holds the untagged titles: c, tagged "x", is left out, and a,
        // b, d keep the order of the input.
        val tabs = controller.tabsOf(emptyList(), "all", "none")
        assertEquals(listOf("a", "b", "d"), ids(controller.itemsOf(tabs[1], infos)))
    }

    /** Pinning pins all the chosen; when all of them are pinned it unpins them; a title that is no favourite stays as it is. */
    @Test
    fun pinTogglesTogether() = runBlocking {
        // "h" has history but no starTime, so it is no favourite.
        repository.modify(listOf(info("p1", "One", 1), info("p2", "Two", 2, up = 9), CartoonInfo("h", "src", lastHistoryTime = 3)))
        val all = listOf("p1", "p2", "h").map { repository.getByCartoonSummary(it, "src")!! }
        // Not every chosen favourite is pinned, so the call pins p1 and p2 and leaves h at 0.
        controller.up(all)
        assertTrue(listOf("p1", "p2").all { repository.getByCartoonSummary(it, "src")!!.upTime > 0 })
        assertEquals(0L, repository.getByCartoonSummary("h", "src")!!.upTime)
        // The rows are read again so their upTime is set; since all are now pinned, the same call
        // unpins them.
        controller.up(all.take(2).map { repository.getByCartoonSummary(it.id, "src")!! })
        assertTrue(listOf("p1", "p2").all { repository.getByCartoonSummary(it, "src")!!.upTime == 0L })
    }

    /**
     * The first check keeps the lines; a plain check then skips the title its source no longer
     * updates, a strict one finds the new episode and dates it; a failing source is reported.
     */
    @Test
    fun updateMarksNewEpisodes() = runBlocking {
        val server = TestSourceServer()
        try {
            // A separate SourceController is built and initialised here rather than taken from the
            // injector, and the test script is installed into it.
            val sources = SourceController(APP.instance, OkhttpHelperImpl(APP.instance)) { PreferenceHelperImpl(APP.instance, it) }.also { it.init() }
            sources.install(server.script())
            // Waits up to 10 s for the installed source to appear in the bundle.
            withTimeout(10_000) { sources.bundle.filterNotNull().first { it.source("test_source") != null } }
            val update = CartoonUpdateController(repository, SourceStateCase(sources))
            val star = CartoonInfo("1", "test_source", name = "Alpha Story", starTime = 1)
            val gone = CartoonInfo("x", "no_such_source", name = "Gone", starTime = 1)
            repository.modify(listOf(star, gone))

            // The source "no_such_source" is not installed, so that title is reported failed. The
            // starred title's three episodes are stored, but its lastUpdateTime stays 0.
            val first = update.update(listOf(star, gone))!!
            assertEquals(listOf("x"), first.failed.map { it.id })
            val kept = repository.getByCartoonSummary("1", "test_source")!!
            assertEquals(3, CartoonUpdateController.episodeCount(kept))
            assertEquals(0L, kept.lastUpdateTime)

            // Removing the third episode from the stored play lines leaves one episode for the
            // next check to find as new.
            val fewer = kept.copy(playLineString = kept.playLineString.replace(",{\"id\":\"3\",\"label\":\"第3集\",\"order\":2}", ""))
            repository.modify(fewer)
            // Without strict, the check returns an empty Result for this title and marks nothing.
            assertEquals(Result(emptyList(), emptyList()), update.update(listOf(fewer)))
            // With strict = true, the missing episode is found again, the title is listed as
            // updated and its lastUpdateTime is set.
            val second = update.update(listOf(fewer), strict = true)!!
            assertEquals(listOf("1"), second.updated.map { it.id })
            assertTrue(repository.getByCartoonSummary("1", "test_source")!!.lastUpdateTime > 0)
            // A title without play lines has no episode count, so the result is null rather than
            // 0.
            assertNull(CartoonUpdateController.episodeCount(CartoonInfo("n", "src")))
        } finally {
            server.close()
        }
    }
}
