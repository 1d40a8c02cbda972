/*
 * Compose UI tests of the local library screens, each launching the app from SplashActivity
 * through runApp. openStory clicks past the opening next and confirm steps and then opens the
 * local download page from the more menu, so it must run before any library assertion. State is
 * set up directly through the local controller, binding controller or task manager before the UI
 * opens. Results are checked on disk or in the stores after each action settles.
 */
package com.tortaza.easybangumi4.story

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadReqController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime.State
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.inject.core.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StoryScreenTest {

    private fun text(id: Int) = APP.instance.getString(id)

    /**
     * Relies on the app opening on a screen with next and then confirm; the clicks must come in
     * this order to reach the library.
     */
    private fun SkikoComposeUiTest.openStory() {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.more)).performClick()
        settle()
        onNodeWithText(text(R.string.local_download)).performClick()
        settle()
    }

    /**
     * Settles on every poll and matches text as a substring, waiting up to 10 s for lists that
     * load after the screen opens.
     */
    private fun SkikoComposeUiTest.waitUntilShown(text: String) {
        waitUntil(timeoutMillis = 10_000) {
            settle()
            onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** More opens the library; a local cartoon shows, is selected by a long press and deleted. */
    @Test
    fun localLibraryShowsSelectsAndDeletes() = runApp(SplashActivity::class.java) {
        val local: CartoonLocalController = Inject.get()
        // A cartoon with one episode file; the scan lets the library list it before the screen
        // opens.
        val item = local.newItem("Gamma")
        File(item.path, "1 - 第1集.mp4").writeBytes(ByteArray(10))
        local.scan()
        openStory()
        waitUntilShown("Gamma")
        onNodeWithText("1 个视频", substring = true).assertExists()
        // A long press enters selection mode with this item checked.
        onNodeWithTag("story_local_Gamma").performTouchInput { longClick() }
        settle()
        onNodeWithText("已选 1 项").assertExists()
        // The check icon's description sits inside the row's merged node, so only the unmerged
        // tree exposes it.
        onNodeWithContentDescription("已选择", useUnmergedTree = true).assertExists()
        onNodeWithTag("story_local_Gamma").performClick() // while selecting, a tap unchecks
        settle()
        onNodeWithContentDescription("已选择", useUnmergedTree = true).assertDoesNotExist()
        onNodeWithTag("story_local_Gamma").performTouchInput { longClick() }
        settle()
        // Delete asks first; the removal completes after the dialog, so the test waits up to 5 s
        // for the folder to vanish.
        onNodeWithTag("story_delete").performClick()
        settle()
        onNodeWithText("删除").performClick()
        settle()
        waitUntil(timeoutMillis = 5_000) { !File(item.path).exists() }
        assertFalse(local.scan().items.any { it.title == "Gamma" })
    }

    /** The loose videos list with their bound episodes; an unbound one offers another app, a delete removes the file. */
    @Test
    fun looseVideosListBindingsAndDelete() = runApp(SplashActivity::class.java) {
        val local: CartoonLocalController = Inject.get()
        // Two loose files. bound.mp4 is tied to episode order 0 of cartoon c1 on source src1,
        // while loose.mp4 stays unbound.
        val loose = File(local.root, "loose.mp4").apply { writeBytes(ByteArray(10)) }
        File(local.root, "bound.mp4").writeBytes(ByteArray(10))
        Inject.get<CartoonEpisodeBindingController>()
            .bind(CartoonEpisodeBinding("c1", "src1", 0, "第1集", CartoonEpisodeBinding.TARGET_FLAT, flatFileName = "bound.mp4"))
        local.scan()
        openStory()
        // Switches to the loose-videos tab.
        onNodeWithText("本地视频").performClick()
        waitUntilShown("loose.mp4")
        onNodeWithText("已绑定 1 集", substring = true).assertExists()
        onNodeWithTag("story_flat_bound.mp4").performClick()
        settle()
        // Tapping a bound file shows its binding as the source and the episode label.
        onNodeWithText("src1 · 第1集").assertExists()
        onNodeWithText(text(R.string.cancel)).performClick()
        settle()
        onNodeWithTag("story_flat_loose.mp4").performClick()
        settle()
        // An unbound file opens the dialog that offers another app instead.
        onNodeWithText(text(R.string.flat_unbound_title)).assertExists()
        onNodeWithText(text(R.string.cancel)).performClick()
        settle()
        // Every row has a delete icon, so the one inside the loose file's row is chosen by its
        // ancestor's tag.
        onNode(hasContentDescription(text(R.string.delete)) and hasAnyAncestor(hasTestTag("story_flat_loose.mp4"))).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        waitUntil(timeoutMillis = 5_000) { !loose.exists() }
    }

    /** A failed task shows in the download tab with its reason; a tap opens the resume dialog. */
    @Test
    fun failedTaskShowsAndOpensTheResumeDialog() = runApp(SplashActivity::class.java) {
        val manager: CartoonDownloadTaskManager = Inject.get()
        // Source key no_such_source with an empty play line, so the task is made to fail.
        val req = CartoonDownloadReq(
            "t1", "1", "no_such_source", "Delta", "", "", "", "", PlayLine("main", "线路一", arrayListOf()),
            Episode("e1", "第1集", 0), "Delta", "Delta", 1, "第1集",
        )
        manager.newDownload(listOf(req))
        // Waits for ERROR before opening the UI so the row shows the failure.
        waitUntil(timeoutMillis = 10_000) { manager.runtime("t1")?.status?.value?.state == State.ERROR }
        openStory()
        onNodeWithText("下载任务").performClick()
        waitUntilShown("下载失败")
        onNodeWithTag("story_task_t1").performClick()
        settle()
        onNodeWithText("恢复下载任务").assertExists()
        // Two matches: the task row and the state line in the dialog.
        onAllNodesWithText("下载失败", substring = true).assertCountEquals(2) // the row and the dialog's state
        onNodeWithText("改用完整模式").assertExists()
        // Choosing quick download must switch the task to the okhttp engine, both in its runtime
        // and in the stored request.
        onNodeWithText("快速下载").performClick()
        settle()
        waitUntil(timeoutMillis = 10_000) { manager.runtime("t1")?.req?.quickDownloadEngineId == "okhttp" }
        assertEquals("okhttp", Inject.get<CartoonDownloadReqController>().flow.value.single().quickDownloadEngineId)
    }
}
