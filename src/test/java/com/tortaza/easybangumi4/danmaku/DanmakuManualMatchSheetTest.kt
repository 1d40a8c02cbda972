/*
 * Exercises DanmakuManualMatchSheet bound to a live DanmakuPlaybackViewModel, with a danmaku
 * server from startDanmakuServer answering its requests. The view model first matches an episode
 * automatically, then enters manual match and shows show selection. The sheet's callbacks are the
 * view model's own methods, so typing and the IME action go through updateManualQuery and
 * searchManualMatch. await pumps the main looper while polling view model state, so the loading
 * rows can be checked during the search and during episode loading.
 */
package com.tortaza.easybangumi4.danmaku

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.ui.cartoon_play.DanmakuComponentTestTags
import com.tortaza.easybangumi4.ui.cartoon_play.DanmakuManualMatchSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The manual match sheet: the query field's search key searches; while shows are searched and while a
 * show's episodes load, their rows say so.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DanmakuManualMatchSheetTest {

    @Test
    fun theSearchKeySearchesAndTheLoadingRowsShow() = startDanmakuServer().use {
        val vm = DanmakuPlaybackViewModel()
        vm.onEpisode(
            DanmakuEpisodeContext(DanmakuPlaybackKey("c1", "src", "line", "e0"), DanmakuBangumiContext("c1", "src", "间谍过家家"), "第1集", 0),
        )
        // Manual matching begins only after the automatic match has reached Matched.
        await { vm.state.value.status is DanmakuPlaybackStatus.Matched }
        vm.beginManualMatch()
        vm.showBangumiSelection()
        runSkikoComposeUiTest(Size(720f, 1520f), Density(2f)) {
            setContent {
                val state by vm.state.collectAsState()
                // The sheet is composed only while manualMatch is set, and its last callback is
                // left empty.
                state.manualMatch?.let {
                    DanmakuManualMatchSheet(it, vm::updateManualQuery, vm::searchManualMatch, vm::selectManualBangumi, vm::selectManualEpisode, vm::showBangumiSelection) {}
                }
            }
            onNodeWithTag(DanmakuComponentTestTags.MANUAL_QUERY).performTextReplacement("芙莉莲")
            onNodeWithTag(DanmakuComponentTestTags.MANUAL_QUERY).performImeAction()
            // This is checked right after the IME action, while the search is still running; the
            // unmerged tree is searched so the tagged node can be found inside its row.
            onNodeWithTag(DanmakuComponentTestTags.LOADING_COMMENT, useUnmergedTree = true).assertExists()
            await { vm.state.value.manualMatch?.isLoading == false }
            settle()
            val found = vm.state.value.manualMatch!!.results.single()
            assertEquals("葬送的芙莉莲", found.title)
            onNodeWithText("葬送的芙莉莲").assertExists()

            vm.selectManualBangumi(found)
            waitForIdle()
            // The loading row names the show whose episodes are being loaded.
            onNodeWithText("正在加载剧集：葬送的芙莉莲", useUnmergedTree = true).assertExists()
            await { vm.state.value.manualMatch?.episodes?.isNotEmpty() == true }
            // loadingBangumi goes back to null once the episodes have arrived.
            assertEquals(null, vm.state.value.manualMatch?.loadingBangumi)
        }
    }

    /**
     * Runs pending main-looper tasks every 10 ms so view model work posted there keeps moving, and
     * fails after 10 seconds.
     */
    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
