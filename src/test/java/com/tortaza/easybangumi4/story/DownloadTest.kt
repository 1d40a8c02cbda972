/*
 * Exercises the download pipeline end to end under Robolectric against a local StoryTestSite,
 * which serves whole files and HLS playlists, can throttle or return 404, and records Range
 * headers and segment requests. A hand-built CartoonDownloadTaskManager ties together the request
 * store, a dispatcher, the local library, a full download action with transcoding and a quick
 * OkHttp engine. Tests start work through the manager or the dialog model. They then poll the
 * request store until it is empty, which they treat as every task finished, and check the files
 * the local controller scans. Pause, resume, retry, name clashes, episode bindings and transcode
 * turns each get one test.
 */
package com.tortaza.easybangumi4.story

import android.os.Looper
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadReqController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.download.action.AriaAction
import com.tortaza.easybangumi4.cartoon.story.download.action.TranscodeAction
import com.tortaza.easybangumi4.cartoon.story.download.engine.OkHttpQuickDownloadEngine
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineRegistry
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadDispatcher
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime.State
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.cartoon.story.local.source.LocalSource
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.inject.core.Inject
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    /**
     * The site is shared by the manager's bundle lambda and every request; tests flip its slow and
     * missing settings mid-test to change how it answers.
     */
    private val site = StoryTestSite()
    private val local: CartoonLocalController = Inject.get()
    private val client = OkHttpClient()
    /**
     * Store of pending requests: the manager adds and removes tasks here, and the tests poll its
     * flow to know when work is done.
     */
    private val reqs = CartoonDownloadReqController(APP.instance)
    /**
     * The trailing lambda hands the site's source bundle to the manager each time it is asked. The
     * quick engine registered here is the one the tests select with the id okhttp.
     */
    private val manager = CartoonDownloadTaskManager(
        reqs, CartoonDownloadDispatcher(Inject.get()), local, Inject.get(),
        AriaAction { client }, TranscodeAction(Inject.get()),
        QuickDownloadEngineRegistry.create(OkHttpQuickDownloadEngine { client }),
    ) { site.bundle }

    /**
     * Runs after every test so the site stops serving before the next one starts.
     */
    @After
    fun stop() = site.close()

    /**
     * Builds a request for one episode at path on the site, numbered 1. A random uuid keeps
     * repeated requests for the same path distinct. toItem fills both target local fields, and an
     * empty toItem sends the file to the flat folder (see the HLS test). A null engine takes the
     * full path with transcoding.
     */
    private fun req(path: String, toItem: String = "Alpha", engine: String? = null, bind: Boolean = false) = CartoonDownloadReq(
        UUID.randomUUID().toString(), "1", "dl", "Alpha", "", "", "", "", site.line, site.episode(path), toItem, toItem, 1, "第1集",
        quickDownloadEngineId = engine, bindAfterDownload = bind,
    )

    /**
     * Polls every 20 ms for up to 20 s. On timeout the failure message lists each stored task's
     * runtime status, so a hang shows which state the tasks were stuck in.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what; tasks ${reqs.flow.value.map { manager.runtime(it.uuid)?.status?.value }}")
            Thread.sleep(20)
        }
    }

    /**
     * Null when the manager has no runtime for uuid, so comparisons against a State simply fail
     * rather than throw.
     */
    private fun state(uuid: String) = manager.runtime(uuid)?.status?.value?.state

    /** A file downloads whole into a local cartoon, and the local source plays it. */
    @Test
    fun directFileDownloadsIntoTheLibraryAndPlaysFromThere() = runBlocking {
        // One episode into a new local cartoon named Alpha; confirm returns true only when tasks
        // were actually started (compare the duplicate-name test, where it returns false).
        val model = CartoonDownloadReqModel(CartoonInfo("1", "dl", name = "Alpha"), site.line, listOf(site.episode("/file.mp4")), local = local, manager = manager)
        assertTrue(model.confirm())
        waitFor("done") { reqs.flow.value.isEmpty() }
        // The download must have created exactly one item titled Alpha, holding exactly one
        // episode.
        val item = local.scan().items.single { it.title == "Alpha" }
        val episode = item.episodes.single()
        assertArrayEquals(site.file, File(episode.path).readBytes())
        // The episode number comes from the request's toEpisode of 1.
        assertEquals("1", episode.episode)

        // Reads the cartoon back through LocalSource's detailed component to get its play lines.
        // The play component must then resolve the first episode to the downloaded file's URI, not
        // the site's URL.
        val (_, lines) = LocalSource.components().filterIsInstance<com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent>()
            .single().getAll(CartoonSummary(item.itemId, LocalSource.key)).value()
        val play = LocalSource.components().filterIsInstance<PlayComponent>().single()
        val info = play.getPlayInfo(CartoonSummary(item.itemId, LocalSource.key), lines[0], lines[0].episode[0]).value()
        assertEquals(File(episode.path).toURI().toString(), info.uri)
    }

    /** An HLS master playlist downloads its variant's segments whole; ffmpeg makes an MP4 of them. */
    @Test
    fun hlsPlaylistDownloadsWholeAndIsTranscoded() {
        // Empty toItem and no engine: a flat file produced by the full path, with ffmpeg
        // transcoding.
        manager.newDownload(listOf(req("/hls/master.m3u8", toItem = "")))
        waitFor("done") { reqs.flow.value.isEmpty() }
        val video = local.scan().flats.single()
        assertEquals("第1集.mp4", video.fileName)
        val bytes = File(video.path).readBytes()
        // An MP4 file starts with a size field and then the ftyp box type at bytes 4 to 7, so this
        // proves the output is an MP4 container.
        assertEquals("ftyp", String(bytes, 4, 4))
        // segments counts segment requests the site served; three or more shows the variant's
        // segments were fetched rather than only the playlist.
        assertTrue(site.segments >= 3)

        // The quick engine joins the same segments without ffmpeg.
        manager.newDownload(listOf(req("/hls/master.m3u8", toItem = "Quick", engine = "okhttp")))
        waitFor("quick done") { reqs.flow.value.isEmpty() }
        // The quick engine keeps the joined stream as .ts. 0x47 is the MPEG-TS sync byte, so the
        // first byte shows raw segments were concatenated untouched.
        val ts = File(local.scan().items.single { it.title == "Quick" }.episodes.single().path)
        assertEquals("ts", ts.extension)
        assertEquals(0x47, ts.readBytes()[0].toInt())
    }

    /** A paused download resumes from where it stopped (a Range request) and ends whole. */
    @Test
    fun pauseAndResumeCompletes() {
        // Throttles the site so the transfer is still running when the pause lands.
        site.slow = true
        val req = req("/file.mp4", toItem = "Paused")
        manager.newDownload(listOf(req))
        // Waits past 10% so some bytes are on disk before pausing; a resume then has something to
        // continue from.
        waitFor("progress") { (manager.runtime(req.uuid)?.status?.value?.progress ?: 0f) > 0.1f }
        manager.pause(req.uuid)
        assertEquals(State.PAUSED, state(req.uuid))
        // Checks again after 300 ms that the task stays paused rather than restarting by itself.
        Thread.sleep(300)
        assertEquals(State.PAUSED, state(req.uuid))
        site.slow = false
        manager.resume(req.uuid)
        waitFor("done") { reqs.flow.value.isEmpty() }
        // Only one Range header may be recorded: the one sent by the resume, which must start with
        // bytes=. The first request must have sent none.
        assertTrue(site.ranges.toString(), site.ranges.single().startsWith("bytes="))
        val episode = local.scan().items.single { it.title == "Paused" }.episodes.single()
        assertArrayEquals(site.file, File(episode.path).readBytes())
    }

    /** A 404 fails the task with its reason; retry downloads it once the file is there. */
    @Test
    fun notFoundFailsAndRetryCompletes() {
        // The site now answers 404 for this path until the set is cleared.
        site.missing += "/file.mp4"
        val req = req("/file.mp4", toItem = "Retried")
        manager.newDownload(listOf(req))
        waitFor("error") { state(req.uuid) == State.ERROR }
        assertTrue(manager.runtime(req.uuid)!!.status.value.errorMsg.contains("404"))
        // A failed task stays in the store, which is what lets retry find it.
        assertEquals(1, reqs.flow.value.size)
        site.missing.clear()
        manager.retry(req.uuid)
        waitFor("done") { reqs.flow.value.isEmpty() }
        assertEquals(1, local.scan().items.single { it.title == "Retried" }.episodes.size)
    }

    /** A new local cartoon may not take a name the library has (any case, outer spaces); the dialog warns. */
    @Test
    fun duplicateLocalNameIsRefused() {
        // Names are compared trimmed and without case, so " beta " clashes with Beta and must
        // throw, with the name in the message.
        local.newItem("Beta")
        try {
            local.newItem(" beta ")
            fail("a second Beta was made")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("beta"))
        }
        assertEquals(1, local.scan().items.count { it.title.equals("beta", true) })

        // The download dialog warns of the taken name and starts nothing.
        val model = CartoonDownloadReqModel(CartoonInfo("1", "dl", name = "BETA"), site.line, listOf(site.episode("/file.mp4")), local = local, manager = manager)
        // confirm returns false on a clash, puts up the NameRepeat dialog with the requested name,
        // and stores no request.
        assertFalse(model.confirm())
        assertEquals(CartoonDownloadReqModel.Dialog.NameRepeat("BETA"), model.state.value.dialog)
        assertTrue(reqs.flow.value.isEmpty())
    }

    /** With a flat file bound to an episode, the player opens that file, not the source's. */
    @Test
    fun boundFlatFileIsWhatThePlayerOpens() {
        // A loose file in the library root, holding the same bytes the site serves.
        val flat = File(local.root, "bound.mp4").apply { writeBytes(site.file) }
        val bindings: CartoonEpisodeBindingController = Inject.get()
        val episode = site.episode("/file.mp4", order = 0)
        // Binds order 0 of cartoon 1 on source dl to the flat file by its name; the player must
        // then pick this file over the source.
        bindings.bind(CartoonEpisodeBinding("1", "dl", 0, episode.label, CartoonEpisodeBinding.TARGET_FLAT, flatFileName = flat.name))
        val playVM = CartoonPlayViewModel(null)
        val playingVM = CartoonPlayingViewModel(playVM, bundleProvider = { site.bundle })
        val line = PlayLineWrapper(PlayLine("main", "线路一", arrayListOf(episode)))
        playVM.changePlay(CartoonInfo("1", "dl", name = "Alpha"), line, episode)
        // The view models post work to the main thread, and Robolectric's main looper only runs it
        // when idled. The loop drains it every 20 ms for up to 10 s, and the assert below reports
        // a miss.
        val end = System.currentTimeMillis() + 10_000
        while (playingVM.playingState.value.playerInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(flat.toURI().toString(), playingVM.playingState.value.playerInfo?.uri)

        // After unbinding, tryRetry resolves the episode again, and this time it must fall back to
        // the site's URL.
        bindings.unbind("1", "dl", 0)
        playingVM.tryRetry()
        val end2 = System.currentTimeMillis() + 10_000
        while (playingVM.playingState.value.playerInfo?.uri != site.url("/file.mp4") && System.currentTimeMillis() < end2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(site.url("/file.mp4"), playingVM.playingState.value.playerInfo?.uri)
    }

    /** A transcode cancelled while it waits for a turn gives none away: the next one still runs. */
    @Test
    fun cancelledWaitingTranscodeLeavesTheTurnFree() = runBlocking {
        // One transcode at a time, so the first call below holds the only turn.
        Inject.get<CartoonDownloadPreference>().transformingMaxCount.set(1L)
        val dispatcher = CartoonDownloadDispatcher(Inject.get())
        val release = CompletableDeferred<Unit>()
        // Holds the turn until release completes. The 200 ms delays let each coroutine reach its
        // waiting point before the next step.
        val first = launch(Dispatchers.IO) { dispatcher.transcode { release.await() } }
        delay(200)
        // This call queues for the turn and is cancelled while still waiting.
        val waiting = launch(Dispatchers.IO) { dispatcher.transcode { } }
        delay(200)
        waiting.cancelAndJoin()
        release.complete(Unit)
        first.join()
        // If the cancelled waiter had taken or kept the turn, this call would block and
        // withTimeout would fail after 5 s. Otherwise it returns the block's value of 1.
        assertEquals(1, withTimeout(5_000) { dispatcher.transcode { 1 } })
    }
}
