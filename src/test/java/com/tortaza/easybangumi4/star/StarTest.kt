/*
 * Drives the favourites tab, the tag manager, starring from a cover and migration between sources
 * through the running app under Robolectric. Each test first seeds the injected repository and
 * passes the two onboarding steps with openStar. It then acts through Compose semantics nodes and
 * waits for the screen or the stored rows to change. Assertions read the repository back, so each
 * one checks stored data as well as the screen. The migration test builds its own SourceController
 * with two sources from TestSourceServer and puts a SourceStateCase for them into the injector.
 */
package com.tortaza.easybangumi4.star

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.TestSourceServer
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel
import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel
import com.tortaza.easybangumi4.v2.ui.tags.TagReorderLambda
import org.burnoutcrew.reorderable.ItemPosition
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites tab, the tag manager and the migration, driven through the running app. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StarTest {

    private fun text(id: Int) = APP.instance.getString(id)

    private val repository: CartoonRepository get() = Inject.get()

    /**
     * Every favourite built here gets the current time as its starTime; source defaults to "src".
     */
    private fun star(id: String, name: String, tags: String = "", source: String = "src") =
        CartoonInfo(id = id, source = source, name = name, tags = tags, starTime = System.currentTimeMillis())

    /**
     * Returns null when no row exists for the id and source.
     */
    private suspend fun tagsOf(id: String, source: String = "src") = repository.getByCartoonSummary(id, source)?.tagList

    /**
     * Next and confirm pass the two onboarding steps; the third click opens the favourites tab.
     */
    private fun SkikoComposeUiTest.openStar() {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.my_anim)).performClick()
        settle()
    }

    /** Waits (running the main looper) until [check] holds. */
    private fun SkikoComposeUiTest.await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            waitForIdle()
        }
    }

    /**
     * An exact-text match, so "Title A" does not match "Title AB".
     */
    private fun SkikoComposeUiTest.shows(value: String) = onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty()

    /**
     * Restricts a lookup to nodes inside a dialog, so a button label that also appears on the page
     * behind it is not matched.
     */
    private fun SkikoComposeUiTest.inDialog(value: String) = onNode(hasText(value) and hasAnyAncestor(isDialog()))

    /** Titles under their tag tabs; two selected titles get a tag, then one is deleted after a confirm. */
    @Test
    fun tagTabsAndSelectionChangeTagAndDelete() = runApp(SplashActivity::class.java) {
        repository.insertTag("Weekend")
        repository.modify(listOf(star("a", "Title A"), star("b", "Title B"), star("c", "Title C", "Weekend")))
        openStar()
        await { shows("Title A") }
        // The Weekend tab holds only Title C, the one tagged there.
        onNodeWithText("Weekend").performClick()
        settle()
        onNodeWithText("Title C").assertExists()
        onNodeWithText("Title A").assertDoesNotExist()
        // The no-tag tab holds the untagged titles, Title A and Title B.
        onNodeWithText(text(R.string.no_tag)).performClick()
        settle()

        // A long press starts the selection with Title A, and a plain click then adds Title B.
        onNodeWithText("Title A").performTouchInput { longClick() }
        settle()
        onNodeWithText("Title B").performClick()
        settle()
        onNodeWithText(text(R.string.change_tag)).performClick()
        settle()
        inDialog("Weekend").performClick()
        inDialog(text(R.string.confirm)).performClick()
        // Once both carry Weekend, they leave the no-tag tab.
        await { !shows("Title A") && !shows("Title B") }
        assertEquals(listOf("Weekend"), tagsOf("a"))
        assertEquals(listOf("Weekend"), tagsOf("b"))

        onNodeWithText("Weekend").performClick()
        settle()
        onNodeWithText("Title B").performTouchInput { longClick() }
        settle()
        // Delete asks for a confirmation in a dialog before the row is removed.
        onNodeWithText(text(R.string.delete)).performClick()
        settle()
        inDialog(text(R.string.confirm)).performClick()
        await { !shows("Title B") }
        assertNull(repository.getByCartoonSummary("b", "src"))

        // The playback page's media factory takes the HTTP helper of the sources module.
        Inject.addSingletonFactory<OkhttpHelperImpl> { OkhttpHelperImpl(APP.instance) }
        onNodeWithText("Title A").performClick()
        settle()
        // Opening a title leaves the favourites screen, so its tab label is gone.
        onNodeWithText(text(R.string.my_anim)).assertDoesNotExist()
    }

    /** The header's search narrows the list and back leaves it; the menu's filter keeps the pinned titles until clicked again. */
    @Test
    fun searchAndFilterMenu() = runApp(SplashActivity::class.java) {
        // Title A is pinned (upTime 1), and Title B is not.
        repository.modify(listOf(star("a", "Title A").copy(upTime = 1), star("b", "Title B")))
        openStar()
        await { shows("Title A") && shows("Title B") }
        onNodeWithContentDescription(text(R.string.search)).performClick()
        settle()
        onNode(hasSetTextAction()).performTextReplacement("B")
        await { !shows("Title A") && shows("Title B") }
        // Back closes the search and restores the full list.
        onNodeWithContentDescription(text(R.string.back)).performClick()
        await { shows("Title A") && shows("Title B") }

        onNodeWithContentDescription(text(R.string.filter)).performClick()
        settle()
        // The pinned-only filter shows Title A alone, and a second click on the same entry turns
        // it off.
        onNodeWithText(text(R.string.filter_with_is_up)).performClick()
        await { shows("Title A") && !shows("Title B") }
        onNodeWithText(text(R.string.filter_with_is_up)).performClick()
        await { shows("Title B") }
    }

    /** An empty label is refused, a new tag is added, a renamed tag's titles follow, a deleted one leaves them, a reorder is kept. */
    @Test
    fun tagManager() = runApp(SplashActivity::class.java) {
        repository.insertTag("Weekend")
        repository.insertTag("Daily")
        repository.modify(listOf(star("a", "Title A", "Weekend, Daily")))
        openStar()
        onNodeWithText(text(R.string.more)).performClick()
        settle()
        onNodeWithText(text(R.string.tag_manage)).performClick()
        await { shows("Daily") }
        // Reads the stored tag labels in their saved order.
        fun labels() = runBlocking { repository.flowAllTag().first() }.sortedBy { it.order }.map { it.label }

        onNodeWithContentDescription(text(R.string.new_tag)).performClick()
        settle()
        // A label of spaces only is refused: the dialog stays open and the stored tags are
        // unchanged.
        onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("   ")
        inDialog(text(R.string.confirm)).performClick()
        settle()
        inDialog(text(R.string.confirm)).assertExists()
        assertEquals(listOf("Weekend", "Daily"), labels())
        // The spaces around the label are trimmed, since the exact-text wait for "Holiday" passes.
        onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement(" Holiday ")
        inDialog(text(R.string.confirm)).performClick()
        await { shows("Holiday") }

        // Clicking a tag opens its rename dialog.
        onNodeWithText("Weekend").performClick()
        settle()
        onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("Sunday")
        inDialog(text(R.string.confirm)).performClick()
        // Renaming rewrites the title's tag list in place, so Sunday keeps Weekend's position
        // before Daily.
        await { runBlocking { tagsOf("a") } == listOf("Sunday", "Daily") }
        assertEquals(listOf("Sunday", "Daily", "Holiday"), labels())

        // What the list's drag reports (a move, then the drop) goes through the screen's own handlers.
        val viewModel = CartoonTagViewModel()
        await { viewModel.tags.size == 3 }
        // Both calls together must leave the stored order Holiday, Sunday, Daily; the screen must
        // then also draw Holiday above Sunday.
        TagReorderLambda(viewModel, 0).invoke(ItemPosition(2, 3), ItemPosition(0, 1))
        TagReorderLambda(viewModel, 1).invoke(2, 0)
        await { labels() == listOf("Holiday", "Sunday", "Daily") }
        // Returns the top edge of the first node with that text, or null while it is not shown.
        fun top(label: String) = onAllNodesWithText(label).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top
        await { val h = top("Holiday"); val s = top("Sunday"); h != null && s != null && h < s }

        // After the reorder, the second delete icon belongs to Sunday, so the title keeps only
        // Daily.
        onAllNodesWithContentDescription(text(R.string.delete_tag))[1].performClick()
        settle()
        inDialog(text(R.string.delete)).performClick()
        await { runBlocking { tagsOf("a") } == listOf("Daily") }
        assertEquals(listOf("Holiday", "Daily"), labels())
    }

    /** A cover is starred with the tags ticked in its dialog, and unstarred by the same action. */
    @Test
    fun coverStarWithTags() = runApp(SplashActivity::class.java) {
        repository.insertTag("Weekend")
        openStar()
        val viewModel = CoverStarViewModel()
        // Starring a cover that is not yet a favourite first opens the tag dialog.
        viewModel.dispatchStar(CartoonCover("9", "src", "url", "Cover Nine"))
        await { onAllNodes(hasText("Weekend") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        inDialog("Weekend").performClick()
        inDialog(text(R.string.confirm)).performClick()
        await { runBlocking { tagsOf("9") } == listOf("Weekend") }
        // identifySet keys are source, then id, joined by a comma.
        await { shows("Cover Nine") && "src,9" in viewModel.stateFlow.value.identifySet }

        // The same dispatch on a starred cover unstars it and removes its row.
        viewModel.dispatchStar(CartoonCover("9", "src", "url", "Cover Nine"))
        await { !shows("Cover Nine") && runBlocking { repository.getByCartoonSummary("9", "src") } == null }
    }

    /**
     * Two favourites go to a second source; one moves to the title of its name there with its
     * tags and episode record, the other stops because the library holds its target already.
     */
    @Test
    fun migrateToASecondSource() = runApp(SplashActivity::class.java) {
        val server = TestSourceServer()
        try {
            val sources = SourceController(APP.instance, OkhttpHelperImpl(APP.instance)) { PreferenceHelperImpl(APP.instance, it) }.also { it.init() }
            sources.install(server.script())
            // The second source is the same script with its key and label lines replaced.
            sources.install(server.script().replace("// @key test_source\n", "// @key test_source_2\n").replace("// @label 测试番源\n", "// @label 第二番源\n"))
            Inject.addSingletonFactory<SourceStateCase> { SourceStateCase(sources) }
            // Title 1 carries a tag and a history record. Title 3 also has a row on test_source_2,
            // with history but no star.
            repository.modify(
                listOf(
                    star("1", "Alpha Story", "Weekend", "test_source").copy(lastHistoryTime = 5, lastEpisodeIndex = 1, lastEpisodeLabel = "第2集", lastProcessTime = 900),
                    star("3", "Alpha Returns", "", "test_source"),
                    CartoonInfo("3", "test_source_2", name = "Alpha Returns", lastHistoryTime = 7),
                ),
            )
            openStar()
            await { shows("Alpha Returns") }
            // A long press selects Alpha Story, and a click adds Alpha Returns.
            onNodeWithText("Alpha Story").performTouchInput { longClick() }
            settle()
            onNodeWithText("Alpha Returns").performClick()
            settle()
            onNodeWithText(text(R.string.migrating)).performClick()
            await { onAllNodes(hasText("第二番源") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
            inDialog("第二番源").performClick()
            inDialog(text(R.string.confirm)).performClick()
            // Each name appears twice: once as the favourite and once as the title found on the
            // second source.
            await { onAllNodesWithText("Alpha Story").fetchSemanticsNodes().size == 2 && onAllNodesWithText("Alpha Returns").fetchSemanticsNodes().size == 2 }
            // A tap on a target opens the picker of the titles found; a pick closes it.
            onAllNodesWithText("Alpha Story")[1].performClick()
            await { onAllNodes(hasText(text(R.string.choose_source)) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
            inDialog("Alpha Story").performClick()
            await { onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

            // Starting the migration asks for a confirmation in a dialog before anything moves.
            onNodeWithText(text(R.string.migrate_start)).performClick()
            settle()
            inDialog("开始迁移").performClick()
            // One title reports success, and the other reports that the target already has a
            // record.
            await { shows(text(R.string.migrate_sus)) && shows("目标已有记录") }
            val moved = repository.getByCartoonSummary("1", "test_source_2")!!
            assertEquals(listOf("Weekend"), moved.tagList)
            // History time and episode index carry over, while lastProcessTime comes back as 0.
            assertEquals(listOf(5L, 1L, 0L), listOf(moved.lastHistoryTime, moved.lastEpisodeIndex.toLong(), moved.lastProcessTime))
            assertTrue(moved.starTime > 0)
            // The migrated favourite no longer exists under its old source.
            assertNull(repository.getByCartoonSummary("1", "test_source"))
            // Title 3 stays starred on the old source, and its existing record on the target stays
            // unstarred.
            assertTrue(repository.getByCartoonSummary("3", "test_source")!!.starTime > 0)
            assertEquals(0L, repository.getByCartoonSummary("3", "test_source_2")!!.starTime)
        } finally {
            server.close()
        }
    }
}
