/*
 * Drives the running app through playback of episode 2 of the installed playback test source, with
 * a local DanDanPlayServer answering from danmakuCatalog, and checks the danmaku UI end to end.
 * Each test opens PlaybackServer and startDanmakuServer in nested use blocks so both close
 * afterwards, installs the test source against the site, then acts inside runPlayback. Results are
 * read in two ways: through the match summary text, polled with awaitThat because loading is
 * asynchronous, and through the binding that DanmakuRepository stores for the episode's playback
 * key. settle runs after clicks so the UI has recomposed before the next lookup.
 */
package com.tortaza.easybangumi4.danmaku

import androidx.compose.ui.test.ExperimentalTestApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.tortaza.easybangumi4.ui.cartoon_play.PLAYER_DANMAKU_CONTROL_TAG
import com.tortaza.easybangumi4.v2.ui.playback.DANMAKU_OFFSET_FIELD_TAG
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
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
                    // The expected count is three because the match lands on the catalog's Alpha
                    // Story episode 2, and that show's episode n carries n + 1 comments;
                    // runCatching turns a failed assertion into false so the poll keeps waiting
                    // instead of failing at once.
                    awaitThat("the danmaku count") {
                        runCatching { summary.assertTextEquals("弹幕 · 3 条") }.isSuccess
                    }
                    // The key's arguments are cartoon id, source, line and episode, the same order
                    // DanmakuTest's helper uses, so this reads the binding the playback just
                    // stored.
                    val key = DanmakuPlaybackKey("1", "playback_test", "main", "2")
                    val binding = runBlocking { Inject.get<DanmakuRepository>().getBinding(key) }
                    // 3001_0002 is Alpha Story's second episode id, which is the show id followed
                    // by a four-digit episode number.
                    assertEquals("Alpha Story" to 3001_0002L, binding?.bangumiTitle to binding?.episodeId)

                    onNodeWithTag(DanmakuComponentTestTags.MATCH_CARD).performClick()
                    settle()
                    // Each button shifts the binding's offset by one second: one +1 press shows
                    // +1.0, then two -1 presses bring the net offset to -1.0.
                    onNodeWithText("+1 秒").performClick()
                    settle()
                    onNodeWithText("时间偏移 +1.0 秒").assertExists()
                    onNodeWithText("-1 秒").performClick()
                    onNodeWithText("-1 秒").performClick()
                    settle()
                    onNodeWithText("时间偏移 -1.0 秒").assertExists()
                }
            }
        }
    }

    /**
     * Shared entry for the later tests, identical to the one the first test builds inline.
     */
    private val episode2 = CartoonPlayViewModel.EnterData("main", "线路一", 0, "2", "第2集", 2, 1, 0L)

    /**
     * assertTextEquals throws on a mismatch, and runCatching turns that into false so awaitThat
     * keeps polling until the summary reads exactly text.
     */
    private fun SkikoComposeUiTest.awaitSummary(text: String) = awaitThat(text) {
        runCatching { onNodeWithTag(DanmakuComponentTestTags.MATCH_SUMMARY, useUnmergedTree = true).assertTextEquals(text) }.isSuccess
    }

    /**
     * Reads the stored binding afresh on every call, so assertions see the state left by the last
     * action.
     */
    private fun binding() = runBlocking { Inject.get<DanmakuRepository>().getBinding(DanmakuPlaybackKey("1", "playback_test", "main", "2")) }

    /** The danmaku card's offset takes a value in seconds, and a comment file replaces the source's comments. */
    @Test
    fun danmakuCardSetsOffsetAndLoadsAFile() {
        PlaybackServer().use { site ->
            startDanmakuServer().use {
                installTestSource(site)
                runPlayback(episode2) { activity, _ ->
                    awaitSummary("弹幕 · 3 条")
                    onNodeWithTag(DanmakuComponentTestTags.MATCH_CARD).performClick()
                    settle()
                    // The field takes seconds as typed, so 2.5 is stored on the binding as 2500
                    // ms.
                    onNodeWithTag(DANMAKU_OFFSET_FIELD_TAG).performTextReplacement("2.5")
                    onNodeWithText("设置偏移").performSemanticsAction(SemanticsActions.OnClick)
                    settle()
                    onNodeWithText("时间偏移 +2.5 秒").assertExists()
                    assertEquals(2500L, binding()?.timeOffsetMillis)

                    // The file holds a single <d> element, so after loading the summary drops from
                    // 3 to 1 comment.
                    val file = File.createTempFile("danmaku", ".xml").apply {
                        writeText("""<?xml version="1.0" encoding="UTF-8"?><i><d p="3,1,25,16711680,0,0,abc,7">来自文件</d></i>""")
                    }
                    onNodeWithText("从文件加载").performSemanticsAction(SemanticsActions.OnClick)
                    // The file button starts an activity for a result; Robolectric records that
                    // start, and the test answers it with the temp file's Uri as if the user had
                    // picked it.
                    val request = shadowOf(activity).nextStartedActivityForResult
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                    awaitSummary("弹幕 · 1 条")
                    // The file is deleted only after the summary shows its comment, because the
                    // load reads it asynchronously.
                    file.delete()
                }
            }
        }
    }

    /** Another enabled danmaku source matches the title through it; clearing the choice goes back to the default source. */
    @Test
    fun danmakuSourceChoiceMatchesThroughIt() {
        // This source finds any keyword as one show with id 9, lists four episodes with ids 91 to
        // 94, and returns one comment for any episode.
        val second = object : DanmakuSource {
            override val metadata = DanmakuSourceMetadata("second", "第二弹幕源", "")
            override suspend fun searchBangumi(keyword: String) = DanmakuResult.Success(listOf(DanmakuBangumi("second", 9, keyword)))
            override suspend fun loadEpisodes(bangumi: DanmakuBangumi) =
                DanmakuResult.Success((1..4).map { DanmakuEpisode(90L + it, "第${it}话", 9, bangumi.title) })
            override suspend fun loadComments(episodeId: Long) =
                DanmakuResult.Success(listOf(DanmakuComment(1, 1000, 1, 0, "u", "second $episodeId", "second")))
        }
        // The registry is replaced so that it lists both the dandanplay source and this one, and
        // both ids are then enabled.
        Inject.addSingletonFactory<InnerDanmakuSourceRegistry> { InnerDanmakuSourceRegistry(listOf(Inject.get<DanDanPlaySource>(), second)) }
        Inject.get<DanmakuPreferences>().enabledSourceIds.set(setOf("dandanplay", "second"))
        PlaybackServer().use { site ->
            startDanmakuServer().use {
                installTestSource(site)
                runPlayback(episode2) { _, _ ->
                    awaitSummary("弹幕 · 3 条")
                    onNodeWithTag(DanmakuComponentTestTags.MATCH_CARD).performClick()
                    settle()
                    // Choosing the source rematches through it: episode position 1 picks its
                    // second listed episode, id 92, and that episode's single comment gives 1 条.
                    onNodeWithText("第二弹幕源").performClick()
                    awaitSummary("弹幕 · 1 条")
                    assertEquals("second" to 92L, binding()?.sourceId to binding()?.episodeId)

                    // 默认 clears the choice, so the binding goes back to the dandanplay source and
                    // its three comments.
                    onNodeWithText("默认").performClick()
                    awaitSummary("弹幕 · 3 条")
                    assertEquals("dandanplay", binding()?.sourceId)
                }
            }
        }
    }

    /** The player's danmaku control: off and on, manual match (the float panels close first), the danmaku source settings. */
    @Test
    fun playerDanmakuControlActions() {
        PlaybackServer().use { site ->
            startDanmakuServer().use {
                installTestSource(site)
                runPlayback(episode2) { activity, _ ->
                    awaitSummary("弹幕 · 3 条")
                    // The control bar is shown through the view model so that its buttons are in
                    // the tree to click.
                    val control = activity.playingVM.controlViewModel
                    control.showControl()
                    settle()
                    // The label shows the current state, so tapping 弹幕 开 turns display off and
                    // relabels the button 弹幕 关; the stored preference is checked after each tap.
                    onNodeWithText("弹幕 开").performClick()
                    settle()
                    assertFalse(Inject.get<DanmakuDisplayPreferences>().enabled.get())
                    onNodeWithText("弹幕 关").performClick()
                    settle()
                    assertTrue(Inject.get<DanmakuDisplayPreferences>().enabled.get())

                    // The speed panel is opened first so the test can confirm that opening manual
                    // match closes it.
                    onNodeWithText("1X").performClick()
                    onNodeWithTag("video_float_speed").assertExists()
                    onNodeWithText("弹幕选项").performSemanticsAction(SemanticsActions.OnClick)
                    onNodeWithText("手动匹配").performSemanticsAction(SemanticsActions.OnClick)
                    settle()
                    onNodeWithTag("video_float_speed").assertDoesNotExist()
                    // Manual match state lives on the danmaku view model; dismissing it there
                    // clears it before the control is shown again.
                    assertNotNull(activity.danmakuVM.state.value.manualMatch)
                    activity.danmakuVM.dismissManualMatch()

                    control.showControl()
                    settle()
                    onNodeWithText("弹幕选项").performClick()
                    onNodeWithText("弹幕源设置").performClick()
                    // Navigation is confirmed by a node whose text is setting page danmaku_source
                    // appearing.
                    awaitThat("danmaku source settings") { onAllNodesWithText("setting page danmaku_source").fetchSemanticsNodes().isNotEmpty() }
                }
            }
        }
    }

    /** The player's danmaku control retries after the danmaku server failed. */
    @Test
    fun playerDanmakuControlRetries() {
        PlaybackServer().use { site ->
            startDanmakuServer().use { danmaku ->
                Inject.get<DanmakuPreferences>().dandanplayBaseUrl.set("http://127.0.0.1:1")
                installTestSource(site)
                runPlayback(episode2) { activity, _ ->
                    awaitSummary("弹幕加载失败")
                    // The preference points back at the running server before the retry, so the
                    // retry succeeds with the usual three comments.
                    Inject.get<DanmakuPreferences>().dandanplayBaseUrl.set(danmaku.baseUrl)
                    activity.playingVM.controlViewModel.showControl()
                    settle()
                    onNodeWithText("弹幕选项").performClick()
                    // The match is limited to the 重试 node inside the player's danmaku control, so
                    // the retry being tested is that control's own.
                    onNode(hasText("重试") and hasAnyAncestor(hasTestTag(PLAYER_DANMAKU_CONTROL_TAG))).performClick()
                    awaitSummary("弹幕 · 3 条")
                }
            }
        }
    }
}
