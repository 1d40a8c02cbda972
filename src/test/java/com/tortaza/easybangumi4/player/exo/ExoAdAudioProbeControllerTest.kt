package com.tortaza.easybangumi4.player.exo

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.fingerprint.match.FrameExtractor
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.setting.SettingPreferences
import io.github.tornerix.adaudio.probe.ProbeErrorCode
import io.github.tornerix.adaudio.probe.ProbeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * The probe against a WAV played by the ExoPlayer stand-in, with rules served from loopback: 8 kHz,
 * 64 ms frames, 32 ms hops; the ad's pattern (2 s of other noise) starts at 6400 ms, and its rule
 * says the ad runs 4 s from there.
 */
@RunWith(RobolectricTestRunner::class)
class ExoAdAudioProbeControllerTest {
    @get:Rule val folder = TemporaryFolder()

    private val server = MockWebServer()
    private val bodies = mutableMapOf<String, String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val settings by lazy { SettingPreferences(AndroidPreferenceStore(APP.instance)) }
    private var controller: ExoAdAudioProbeController? = null

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                bodies[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
    }

    @After
    fun tearDown() {
        controller?.release()
        scope.cancel()
        server.shutdown()
    }

    private fun noise(seed: Long, count: Int) = Random(seed).let { r -> ShortArray(count) { (r.nextGaussian() * 4000).toInt().coerceIn(-32768, 32767).toShort() } }

    private fun wav(samples: ShortArray): File {
        val file = folder.newFile("media${samples.hashCode()}.wav")
        val data = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVE".toByteArray())
        data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { data.putShort(it) }
        file.writeBytes(data.array())
        return file
    }

    private fun rules(revision: Long, hashes: List<Int>) = """{"revision":$revision,"sampleRate":$RATE,"frameMs":64,"hopMs":32,
        "groups":[{"name":"ad1","offsetMs":0,"durationMs":4000,"patterns":[{"delay":0,
        "hashes":[${hashes.joinToString(",") { "\"" + Integer.toHexString(it) + "\"" }}]}]}]}"""

    /** Idles the main looper, advancing the clock by [stepMs] each round, until [done]. */
    private fun runUntil(stepMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; status ${controller?.status?.value}" }
            if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS)
            else shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    private fun start(url: String): ExoAdAudioProbeController {
        settings.exoAdAudioProbeEnabled.set(true)
        settings.exoAdAudioProbeRulesUrl.set(url)
        return ExoAdAudioProbeController(ExoPlayer.Builder(APP.instance).build(), settings, scope).also { controller = it }
    }

    /** Plays [samples] from 0 for 12 s of clock with the probe on; answers the seeks made. */
    private fun playWithProbe(samples: ShortArray, patternHashes: List<Int>): List<Long> {
        bodies["/rules.json"] = rules(1, patternHashes)
        val file = wav(samples)
        val player = ExoPlayer.Builder(APP.instance).build()
        val seeks = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                seeks += newPosition.positionMs
            }
        })
        settings.exoAdAudioProbeEnabled.set(true)
        settings.exoAdAudioProbeRulesUrl.set(server.url("/rules.json").toString())
        val probe = ExoAdAudioProbeController(player, settings, scope).also { controller = it }
        player.setMediaItem(MediaItem.fromUri(file.path))
        player.prepare()
        player.play()
        probe.setMedia("wav", PlayerInfo(uri = file.path), 0)
        // The probe's session decodes the whole file ahead of the playhead before the clock moves.
        runUntil { probe.status.value?.state == ProbeState.LOOKAHEAD_READY }
        assertNull(probe.status.value!!.error)
        assertEquals(0L, player.currentPosition)
        runUntil(50) { player.currentPosition >= 12_000 || seeks.isEmpty() && player.currentPosition >= 11_000 }
        return seeks
    }

    @Test
    fun playbackReachingTheRulesPatternSeeksOncePastTheAdAndWithoutItNever() {
        val base = noise(1, RATE * 20)
        val withAd = base.copyOf().also { noise(2, RATE * 2).copyInto(it, AD_SAMPLE) }
        val hashes = (0 until 40).map { FrameExtractor.computeHash(withAd, AD_SAMPLE + it * 256, 512, RATE, 4000) }

        val seeks = playWithProbe(withAd, hashes)
        assertEquals(listOf(10_400L), seeks)

        controller!!.release()
        assertTrue(playWithProbe(base, hashes).isEmpty())
        assertEquals(null, controller!!.status.value!!.stats["ads"])
    }

    @Test
    fun badOrUnreachableRulesLeaveTheProbeOffWithTheirErrorAndOnlyNewerRevisionsReplace() {
        server.start()
        val hashes = listOf(0x1234, 0x5678, 0x9abc)
        bodies["/bad.json"] = rules(0, hashes)
        val probe = start(server.url("/bad.json").toString())
        runUntil { probe.status.value?.error != null }
        assertEquals(ProbeErrorCode.INVALID_RULES, probe.status.value!!.error)
        assertFalse(probe.isActive)

        bodies["/r2.json"] = rules(2, hashes)
        bodies["/r1.json"] = rules(1, hashes)
        bodies["/r3.json"] = rules(3, hashes)
        settings.exoAdAudioProbeRulesUrl.set(server.url("/r2.json").toString())
        runUntil { probe.isActive }
        assertEquals(2L, probe.status.value!!.rules.e)
        settings.exoAdAudioProbeRulesUrl.set(server.url("/r1.json").toString())
        runUntil { probe.status.value?.error != null }
        assertEquals(ProbeErrorCode.RULES_DOWNGRADE, probe.status.value!!.error)
        assertTrue(probe.isActive)
        settings.exoAdAudioProbeRulesUrl.set(server.url("/r3.json").toString())
        runUntil { probe.status.value?.rules?.e == 3L }
        assertNull(probe.status.value!!.error)

        settings.exoAdAudioProbeEnabled.set(false)
        runUntil { !probe.isActive }
        val gone = server.url("/r3.json").toString()
        server.shutdown()
        val offline = ExoAdAudioProbeController(ExoPlayer.Builder(APP.instance).build(), SettingPreferences(AndroidPreferenceStore(APP.instance)).also {
            it.exoAdAudioProbeRulesUrl.set(gone)
            it.exoAdAudioProbeEnabled.set(true)
        }, scope)
        try {
            runUntil { offline.status.value?.error != null }
            assertEquals(ProbeErrorCode.RULES_UNAVAILABLE, offline.status.value!!.error)
            assertFalse(offline.isActive)
        } finally {
            offline.release()
        }
    }

    @Test
    fun mediaWhoseAudioCantBeDecodedOrReadEndsTheSeekWithItsError() {
        bodies["/rules.json"] = rules(1, listOf(0x1234, 0x5678))
        val probe = start(server.url("/rules.json").toString())
        runUntil { probe.isActive }
        val video = folder.newFile("episode.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        probe.setMedia("mp4", PlayerInfo(uri = video.path), 0)
        runUntil { probe.status.value?.state == ProbeState.FAILED }
        assertEquals(ProbeErrorCode.UNSUPPORTED_AUDIO, probe.status.value!!.error)
        probe.setMedia("gone", PlayerInfo(uri = File(folder.root, "gone.wav").path), 0)
        runUntil { probe.status.value?.mediaKey == "gone" && probe.status.value?.state == ProbeState.FAILED }
        assertEquals(ProbeErrorCode.SOURCE_IO, probe.status.value!!.error)
        // Leaving the episode stops the probe's seek and clears its state.
        probe.clearMedia()
        assertEquals(ProbeState.IDLE, probe.status.value!!.state)
        assertEquals(0L, probe.status.value!!.seekId)
    }

    private companion object {
        const val RATE = 8000
        const val AD_SAMPLE = 6400 * RATE / 1000
    }
}
