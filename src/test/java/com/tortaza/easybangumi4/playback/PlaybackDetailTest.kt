package com.tortaza.easybangumi4.playback

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.v2.ui.playback.CartoonPlayV2TestTags
import com.tortaza.easybangumi4.v2.ui.playback.PLAYBACK_DETAIL_TAG
import androidx.compose.ui.test.performScrollToNode
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerPlaybackSettingsTestTags
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSleepTimerOption
import com.tortaza.easybangumi4.ui.cartoon_play.RECORDED_HOST_TAG
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.runBlocking
import loli.ball.easyplayer2.EasyPlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PlaybackDetailTest {

    private val server = PlaybackServer()
    private val settings get() = Inject.get<SettingPreferences>()
    private val repository get() = Inject.get<CartoonRepository>()

    @Before
    fun source() = installTestSource(server)

    @After
    fun stop() = server.close()

    private fun enter(episodeId: String, episodeIndex: Int, positionMs: Long) =
        CartoonPlayViewModel.EnterData("main", "线路一", 0, episodeId, "第${episodeId}集", episodeIndex + 1, episodeIndex, positionMs)

    /** An entry that names a line that now has no episodes opens the first episode of a line that has. */
    @Test
    fun entryOnALineWithoutEpisodesOpensAnotherLine() {
        val episode = Episode("1", "第1集", 1)
        val lines = listOf(PlayLineWrapper(PlayLine("main", "线路一", arrayListOf())), PlayLineWrapper(PlayLine("b", "线路二", arrayListOf(episode))))
        val playVM = CartoonPlayViewModel(enter("1", 0, 0))
        playVM.onDetailLoaded(CartoonInfo("1", "test"), lines)
        assertEquals(episode, playVM.curPlayStateFlow.value!!.episode)
    }

    /** The detail shows, playback starts at the entry's position and the controls work. */
    @Test
    fun openTitlePlaysFromEntryWithControls() = runPlayback(enter("1", 0, 60_000)) { activity, _ ->
        awaitThat("detail") { onAllNodesWithText("Alpha Story").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("测试 · 本机").assertExists()
        val control = activity.playingVM.controlViewModel
        awaitThat("ready") { control.playbackState == EasyPlaybackState.READY }
        assertEquals(60_000L, control.currentPosition())
        onNodeWithText("已跳转到上次观看位置 01:00").assertExists()

        play(5_000)
        assertEquals(65_000L, control.currentPosition())
        // The controls hid while playing; they show again as a tap on the video shows them.
        control.showControl()
        settle()
        onNodeWithContentDescription("暂停").performClick()
        play(3_000)
        assertEquals(65_000L, control.currentPosition())
        onNodeWithContentDescription("播放").performClick()

        onNodeWithContentDescription("进度", substring = true).performSemanticsAction(SemanticsActions.SetProgress) { it(600_000f) }
        settle()
        assertEquals(600_000L, control.currentPosition())

        onNodeWithText("1X").performClick()
        onNodeWithText("2X").performClick()
        play(2_000)
        assertEquals(2f, control.curSpeed)
        assertEquals(604_000L, control.currentPosition())

        onNodeWithContentDescription("Next").performClick()
        awaitThat("episode 2") { activity.playVM.curPlayStateFlow.value?.episode?.id == "2" && control.playbackState == EasyPlaybackState.READY }
        assertEquals(0L, control.currentPosition())
        // The episode left keeps its place in the history; the next one does not take it.
        assertEquals("1", awaitHistory { it.lastProcessTime >= 604_000 }.lastEpisodeId)

        // In fullscreen the back key leaves fullscreen, not the page.
        control.onFullScreen(true)
        settle()
        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
        assertFalse(control.isFullScreen())
        assertFalse(activity.isFinishing)
    }

    /** Leaving keeps the episode and position in the history, and the title resumes there; private mode keeps none. */
    @Test
    fun historyKeepsPositionAfterLeaving() {
        runPlayback { activity, destroy ->
            val control = activity.playingVM.controlViewModel
            awaitThat("ready") { control.playbackState == EasyPlaybackState.READY }
            assertEquals("1", activity.playVM.curPlayStateFlow.value!!.episode.id)
            control.onSeekTo(300_000)
            play(1_000)
            destroy()
        }
        val saved = awaitHistory { it.lastProcessTime >= 301_000 }
        assertEquals("1", saved.lastEpisodeId)
        assertEquals(1_800_000L, saved.lastTotalTile)

        settings.inPrivate.set(true)
        runPlayback { activity, destroy ->
            val control = activity.playingVM.controlViewModel
            awaitThat("resumed") { control.playbackState == EasyPlaybackState.READY }
            assertEquals(301_000L, control.currentPosition())
            control.onSeekTo(900_000)
            destroy()
        }
        Thread.sleep(300)
        assertEquals(301_000L, runBlocking { repository.getByCartoonSummary(ID, KEY) }!!.lastProcessTime)
    }

    private fun awaitHistory(check: (com.tortaza.easybangumi4.cartoon.entity.CartoonInfo) -> Boolean) =
        runBlocking {
            val end = System.currentTimeMillis() + 5_000
            var info = repository.getByCartoonSummary(ID, KEY)
            while ((info == null || !check(info)) && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                info = repository.getByCartoonSummary(ID, KEY)
            }
            assertTrue("history written", info != null && check(info))
            info!!
        }

    /** A media URL that answers 404 shows the player's error with retry; the retry plays once it answers. */
    @Test
    fun missingMediaShowsErrorAndRetries() = runPlayback(enter("10", 3, 0)) { activity, _ ->
        awaitThat("error") { activity.playingVM.playingState.value.isError }
        onNodeWithText("播放失败", substring = true).assertTextContains("404", substring = true)
        server.missingFixed = true
        onNodeWithText("Click to retry").performClick()
        awaitThat("ready after retry") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
        assertFalse(activity.playingVM.playingState.value.isError)
    }

    /** The custom speed keeps digits and one dot; an empty speed is refused. */
    @Test
    fun customSpeedFiltersAndRefusesEmpty() = runPlayback { activity, _ ->
        val control = activity.playingVM.controlViewModel
        awaitThat("ready") { control.playbackState == EasyPlaybackState.READY }
        onNodeWithText("1X").performClick()
        onNodeWithText("Custom speed").performClick()
        onNodeWithText("确定").performClick()
        awaitThat("refused") { onAllNodesWithText("Please input right speed").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(activity.playingVM.isCustomSpeedDialog.value)
        assertEquals(1f, control.curSpeed)

        onNode(hasSetTextAction()).performTextReplacement("1.2.5x")
        onNode(hasSetTextAction()).assertTextContains("1.25")
        onNodeWithText("确定").performClick()
        settle()
        assertEquals(1.25f, control.curSpeed)
        assertFalse(activity.playingVM.isCustomSpeedDialog.value)
        onNodeWithText("1.25X").assertExists()
    }

    /** The episode picker filters by keyword and plays the pick; the sort sheet turns the order. */
    @Test
    fun episodePickerFiltersAndSorts() = runPlayback { activity, _ ->
        awaitThat("detail") { onAllNodesWithText("全部 4 集").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("全部 4 集").performClick()
        onNodeWithTag("playback_episode_keyword").performTextReplacement("1")
        settle()
        // The detail's own row, behind the sheet, keeps all episodes.
        assertEquals(2, onAllNodesWithText("第10集").fetchSemanticsNodes().size)
        assertEquals(1, onAllNodesWithText("第2集").fetchSemanticsNodes().size)
        onAllNodesWithText("第10集").onLast().performClick()
        awaitThat("picked") { activity.playVM.curPlayStateFlow.value?.episode?.id == "10" }

        onNodeWithText("默认 · 正序").performClick()
        onNodeWithTag("playback_sort_sheet").assertExists()
        onNodeWithText("默认").performClick()
        settle()
        assertTrue(activity.detailedVM.sortStateFlow.value.isReverse)
        onNodeWithText("名称").performClick()
        settle()
        assertEquals("label", activity.detailedVM.sortStateFlow.value.current)
        assertFalse(activity.detailedVM.sortStateFlow.value.isReverse)
    }

    /** The settings panel's sections change the settings. */
    @Test
    fun settingsPanelChangesSettings() = runPlayback { activity, _ ->
        awaitThat("ready") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
        onNodeWithContentDescription("播放设置").performClick()
        onNodeWithTag(PlayerPlaybackSettingsTestTags.FONT_SIZE).assertExists()
        onNode(hasText("+") and hasAnyAncestor(hasTestTag(PlayerPlaybackSettingsTestTags.FONT_SIZE))).performClick()
        settle()
        assertEquals(19f, DanmakuDisplayPreferences(Inject.get()).fontSizeSp.get())
        onNodeWithText("屏蔽词").performSemanticsAction(SemanticsActions.OnClick)
        settle()
        onNodeWithContentDescription("添加屏蔽规则").performClick()
        settle()
        onNode(hasSetTextAction()).performTextReplacement("剧透")
        onNodeWithText("添加").performClick()
        settle()
        assertEquals(setOf("剧透"), DanmakuDisplayPreferences(Inject.get()).config.blockedTextRules)
        onNodeWithText("完成").performClick()
        settle()
        onNodeWithContentDescription("添加屏蔽规则").assertDoesNotExist()

        onNodeWithTag(PlayerPlaybackSettingsTestTags.CONTROLS_SECTION_TAB).performClick()
        onNodeWithText("左侧").performClick()
        assertEquals(SettingPreferences.FullscreenControlPosition.LEFT, settings.fullscreenControlPosition.get())

        onNodeWithTag(PlayerPlaybackSettingsTestTags.SLEEP_TIMER_SECTION_TAB).performClick()
        onNodeWithText("15 分钟").performClick()
        settle()
        assertEquals(PlayerSleepTimerOption.Minutes(15), activity.playingVM.sleepTimer.state.value.option)

        onNodeWithTag(PlayerPlaybackSettingsTestTags.ADBLOCK_SECTION_TAB).performClick()
        onNodeWithText("自动跳过广告").assertExists()
        onNodeWithTag(PlayerPlaybackSettingsTestTags.VIDEO_SECTION_TAB).performClick()
        onNodeWithTag(PlayerPlaybackSettingsTestTags.videoScale(3)).performClick()
        assertEquals(3, activity.playingVM.videoScaleType.value)
    }

    /** Star, search elsewhere, casting, the source page and the external player get their targets. */
    @Test
    fun actionsReachTheirTargets() = runPlayback { activity, _ ->
        awaitThat("ready") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
        onNodeWithText("追番").performClick()
        awaitThat("starred") { onAllNodesWithText("已追番").fetchSemanticsNodes().isNotEmpty() }
        val starred = runBlocking { repository.getByCartoonSummary(ID, KEY) }!!
        assertTrue(starred.starTime > 0)
        assertEquals("starring from the detail does not pin", 0L, starred.upTime)

        onNodeWithText("更多").performClick()
        onNodeWithText("Ext player").performClick()
        val external = shadowOf(APP.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals(server.url("/media/1.m3u8"), external.dataString)
        assertEquals("video/*", external.type)

        onNodeWithText("更多").performClick()
        onNodeWithText("Open source url").performClick()
        assertEquals(server.url("/page/1"), shadowOf(APP.instance).nextStartedActivity.dataString)

        onNodeWithText("投屏").performClick()
        awaitThat("cast") { onAllNodesWithText("dlna page 1 ", substring = true).fetchSemanticsNodes().isNotEmpty() }
        activity.nav.popBackStack()
        settle()

        onNodeWithText("Search").performClick()
        awaitThat("search") { onAllNodesWithText("search page").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The sleep timer's end-of-episode stops there; without it the end goes on to the next episode. */
    @Test
    fun episodeEndGoesNextUnlessSleepTimerStops() = runPlayback { activity, _ ->
        val vm = activity.playingVM
        val control = vm.controlViewModel
        awaitThat("ready") { control.playbackState == EasyPlaybackState.READY }
        vm.sleepTimer.select(PlayerSleepTimerOption.EndOfEpisode)
        control.onSeekTo(1_799_000)
        play(2_000)
        assertEquals(EasyPlaybackState.ENDED, control.playbackState)
        assertEquals("1", activity.playVM.curPlayStateFlow.value!!.episode.id)
        assertEquals(PlayerSleepTimerOption.Off, vm.sleepTimer.state.value.option)

        control.onSeekTo(1_799_000)
        control.onPlayPause(true)
        play(2_000)
        awaitThat("next") { activity.playVM.curPlayStateFlow.value?.episode?.id == "2" }
    }

    /** A screenshot is saved from the player's frame; a clip of media that can't be read ends in the error, with no file. */
    @Test
    fun screenshotAndClipRecording() = runPlayback { activity, _ ->
        awaitThat("ready") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
        onNodeWithContentDescription("截图").performClick()
        val pictures = File(APP.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "")
        awaitThat("screenshot") { pictures.listFiles().orEmpty().any { it.name.endsWith(".png") && it.length() > 0 } }

        onNodeWithContentDescription("Record video").performClick()
        onNodeWithTag(RECORDED_HOST_TAG).assertExists()
        assertFalse(activity.playingVM.controlViewModel.playWhenReady)
        onNodeWithText("Record start").performClick()
        awaitThat("clip") { onAllNodesWithText("Record error", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val movies = APP.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)!!
        assertTrue(movies.listFiles().orEmpty().isEmpty())
        onNodeWithText("Cancel").performClick()
        settle()
        assertNull(activity.playingVM.showRecording.value)
    }

    /** With a file bound to the episode, the media source plays the file or the source's media by choice; the binding stays, and the online row resolves it again. */
    @Test
    fun boundFilePlaysLocalOrOnlineByChoice() {
        val file = bindEpisodeFile(1)
        runPlayback { activity, _ ->
            val vm = activity.playingVM
            awaitThat("bound file plays") { vm.playingState.value.playerInfo?.uri == file.toURI().toString() && vm.isPlayingLocal.value }
            fun openSheet() {
                onNodeWithTag(PLAYBACK_DETAIL_TAG).performScrollToNode(hasTestTag("playback_media_source"))
                onNodeWithTag("playback_media_source").performClick()
                settle()
            }
            openSheet()
            onNodeWithTag("playback_media_source_cloud").performClick()
            awaitThat("online plays") { vm.playingState.value.playerInfo?.uri == server.url("/media/1.m3u8") && !vm.isPlayingLocal.value }
            assertEquals("ep1.mp4", Inject.get<CartoonEpisodeBindingController>().bindingsOf(ID, KEY).single().flatFileName)

            openSheet()
            onNode(hasTestTag("playback_media_source_cloud")).assertTextContains("正在播放", substring = true)
            val requests = server.requestCount
            onNodeWithTag("playback_media_source_cloud").performClick()
            awaitThat("resolved again") { server.requestCount > requests && vm.playingState.value.playerInfo != null }
            assertFalse(vm.isPlayingLocal.value)

            openSheet()
            onNodeWithTag("playback_media_source_flat").performClick()
            settle()
            onNodeWithTag(CartoonPlayV2TestTags.localSource("flat_${file.toURI()}")).performClick()
            awaitThat("file plays again") { vm.playingState.value.playerInfo?.uri == file.toURI().toString() && vm.isPlayingLocal.value }
        }
    }

    /** The episode grid marks the episodes bound to a local file. */
    @Test
    fun episodeGridMarksBoundEpisodes() {
        bindEpisodeFile(2)
        runPlayback { _, _ ->
            awaitThat("detail") { onAllNodesWithText("全部 4 集").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("全部 4 集").performClick()
            settle()
            assertEquals(1, onAllNodesWithText("本地").fetchSemanticsNodes().size)
        }
    }

    /** With a bound file, the external player asks which to open: the file, or the source's media. */
    @Test
    fun externalPlayAsksWhichToOpen() {
        val file = bindEpisodeFile(1)
        runPlayback { activity, _ ->
            awaitThat("bound file plays") { activity.playingVM.isPlayingLocal.value }
            onNodeWithText("更多").performClick()
            onNodeWithText("Ext player").performClick()
            onNodeWithText("外部播放来源").assertExists()
            onNodeWithText("本地文件", substring = true).performClick()
            assertEquals(file.toURI().toString(), shadowOf(APP.instance).nextStartedActivity.dataString)

            onNodeWithText("更多").performClick()
            onNodeWithText("Ext player").performClick()
            onNodeWithText("在线播放").performClick()
            var started: Intent? = null
            awaitThat("online handed over") { shadowOf(APP.instance).nextStartedActivity?.also { started = it } != null }
            assertEquals(server.url("/media/1.m3u8"), started!!.dataString)
        }
    }
}
