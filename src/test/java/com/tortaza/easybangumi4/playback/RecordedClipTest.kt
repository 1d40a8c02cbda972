package com.tortaza.easybangumi4.playback

import android.os.Looper
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskModel
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runSkikoComposeUiTest
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.Density
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonRecordedHost
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CLIP_VIDEO_SEEK_TAG
import loli.ball.easyplayer2.ControlViewModel
import loli.ball.easyplayer2.ExoEasyPlayer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The recorder cuts 0:10–0:25 of a 40 s episode, served as an MP4 and as HLS by a site that wants the
 * source's Referer; a failing input leaves only the error.
 */
@RunWith(RobolectricTestRunner::class)
class RecordedClipTest {
    private val media = TemporaryFolder().apply { create() }
    private val site = MockWebServer().apply {
        run("-f", "lavfi", "-i", "testsrc=size=128x72:rate=10", "-f", "lavfi", "-i", "sine", "-t", "40",
            "-c:v", "libx264", "-preset", "ultrafast", "-g", "10", "-c:a", "aac", media.root.resolve("ep.mp4").path)
        run("-i", media.root.resolve("ep.mp4").path, "-c", "copy", "-f", "hls", "-hls_time", "5", "-hls_list_size", "0",
            media.root.resolve("ep.m3u8").path)
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val file = media.root.resolve(request.requestUrl!!.encodedPath.removePrefix("/"))
                if (request.getHeader("Referer") != "https://site.example/" || !file.isFile) return MockResponse().setResponseCode(404)
                val from = request.getHeader("Range")?.substringAfter("bytes=")?.substringBefore("-")?.toLong() ?: 0L
                val body = Buffer().write(file.readBytes().copyOfRange(from.toInt(), file.length().toInt()))
                return if (from == 0L) MockResponse().setBody(body)
                else MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes $from-${file.length() - 1}/${file.length()}").setBody(body)
            }
        }
        start()
    }

    @After
    fun stop() {
        site.shutdown()
        media.delete()
    }

    private fun run(vararg args: String): String {
        val process = ProcessBuilder(listOf("ffmpeg", "-y", "-v", "error") + args).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
        return output
    }

    private fun record(path: String, decodeType: Int): CartoonRecordedTaskModel.State {
        val info = PlayerInfo(decodeType, site.url(path).toString(), mapOf("Referer" to "https://site.example/"))
        val clip = CartoonRecordedModel("Ep 1", info, 40_000, 10_000).apply { setRange(10_000, 25_000) }
        val task = CartoonRecordedTaskModel(clip, APP.instance).apply { start() }
        val end = System.currentTimeMillis() + 60_000
        while (task.state is CartoonRecordedTaskModel.State.Running && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return task.state
    }

    private fun durationOf(file: File): Double {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).start()
        return process.inputStream.bufferedReader().readText().trim().toDouble().also { process.waitFor() }
    }

    @Test
    fun clipsOfAnMp4AndAnHlsEpisodeHoldTheChosenPart() {
        for ((path, type) in listOf("/ep.mp4" to PlayerInfo.DECODE_TYPE_OTHER, "/ep.m3u8" to PlayerInfo.DECODE_TYPE_HLS)) {
            val done = record(path, type) as CartoonRecordedTaskModel.State.Done
            assertTrue(done.file.name, done.file.name.endsWith("_10-25.mp4"))
            assertEquals(path, 15.0, durationOf(done.file), 0.5)
            done.file.delete()
        }
    }

    /**
     * The recorder over the player: the ends take the longest clip and go back, the end is dragged along
     * the seek bar, each end's time shows its frame, and record saves the part the ends now hold.
     */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theRecorderDragsItsEndsShowsTheirFramesAndSavesThatPart() = runSkikoComposeUiTest(Size(720f, 1520f), Density(2f)) {
        val exo = ExoPlayer.Builder(APP.instance).build().apply {
            setMediaItem(MediaItem.fromUri(site.url("/ep.mp4").toString()))
            prepare()
        }
        val control = ControlViewModel(ExoEasyPlayer(exo))
        val info = PlayerInfo(PlayerInfo.DECODE_TYPE_OTHER, site.url("/ep.mp4").toString(), mapOf("Referer" to "https://site.example/"))
        val clip = CartoonRecordedModel("Ep 1", info, 40_000, 10_000)
        var closed = false
        setContent {
            CompositionLocalProvider(LocalContext provides APP.instance) { CartoonRecordedHost(control, clip) { closed = true } }
        }
        settle()
        onNodeWithText(APP.instance.getString(R.string.record_completely)).performClick()
        assertEquals(10_000L to 40_000L, clip.startMs to clip.endMs)
        onNodeWithContentDescription(APP.instance.getString(R.string.refresh)).performClick()
        assertEquals(10_000L to 20_000L, clip.startMs to clip.endMs)

        onNodeWithTag(CLIP_VIDEO_SEEK_TAG).performTouchInput { swipe(Offset(width * 0.5f, centerY), Offset(width * 0.625f, centerY)) }
        assertEquals(10_000L to 25_000L, clip.startMs to clip.endMs)
        onNodeWithText("00:10").performClick()
        settle()
        assertEquals(10_000L, exo.currentPosition)
        onNodeWithText("00:25").performClick()
        settle()
        assertEquals(25_000L, exo.currentPosition)
        onNodeWithContentDescription("播放").performClick()
        assertTrue(exo.playWhenReady)

        onNodeWithText(APP.instance.getString(R.string.record_start)).performClick()
        val end = System.currentTimeMillis() + 60_000
        while (onAllNodesWithText(APP.instance.getString(R.string.record_success), substring = true).fetchSemanticsNodes().isEmpty()) {
            assertTrue("saving", System.currentTimeMillis() < end)
            settle()
            Thread.sleep(50)
        }
        val file = APP.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)!!.listFiles()!!.single()
        assertTrue(file.name, file.name.endsWith("_10-25.mp4"))
        assertEquals(15.0, durationOf(file), 0.5)
        onNodeWithContentDescription(APP.instance.getString(R.string.back)).performClick()
        assertTrue(closed)
        exo.release()
    }

    @Test
    fun aFailingInputEndsInTheErrorAndLeavesNoFile() {
        val state = record("/missing.mp4", PlayerInfo.DECODE_TYPE_OTHER)
        assertTrue(state.toString(), state is CartoonRecordedTaskModel.State.Failed)
        val movies = APP.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)!!
        assertEquals(emptyList<File>(), movies.listFiles().orEmpty().toList())
    }
}
