package com.tortaza.easybangumi4.danmaku

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortaza.easybangumi4.playback.PlaybackServer
import com.tortaza.easybangumi4.playback.awaitThat
import com.tortaza.easybangumi4.playback.installTestSource
import com.tortaza.easybangumi4.playback.runPlayback
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.ui.cartoon_play.DanmakuComponentTestTags
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the running app: playing an episode binds and loads its comments, and the danmaku row shows the count. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DanmakuPlaybackTest {

    @Test
    fun playingAnEpisodeLoadsItsComments() {
        PlaybackServer().use { site ->
            startDanmakuServer().use { danmaku ->
                installTestSource(site)
                runPlayback(CartoonPlayViewModel.EnterData("main", "线路一", 0, "2", "第2集", 2, 1, 0L)) { activity, _ ->
                    val summary = onNodeWithTag(DanmakuComponentTestTags.MATCH_SUMMARY, useUnmergedTree = true)
                    awaitThat("the danmaku count") {
                        runCatching { summary.assertTextEquals("弹幕 · 3 条") }.isSuccess
                    }
                    val key = DanmakuPlaybackKey("1", "playback_test", "main", "2")
                    val binding = runBlocking { Inject.get<DanmakuRepository>().getBinding(key) }
                    assertEquals("Alpha Story" to 3001_0002L, binding?.bangumiTitle to binding?.episodeId)

                    onNodeWithTag(DanmakuComponentTestTags.MATCH_CARD).performClick()
                    settle()
                    onNodeWithText("+1 秒").performClick()
                    settle()
                    onNodeWithText("时间偏移 +1.0 秒").assertExists()
                }
            }
        }
    }
}
