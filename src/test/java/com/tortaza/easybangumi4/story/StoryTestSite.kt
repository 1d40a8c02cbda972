/*
 * Serves loopback HTTP content for the download tests from a MockWebServer, and offers a one-line
 * source whose play info points back at that server. The constructor runs ffmpeg to build the HLS
 * files before the server starts, so the segments exist before any request arrives. The dispatcher
 * then reads slow, missing and ranges on the server's threads while the test thread changes them.
 * Tests build episodes with episode, hand bundle to the code under test, and must call close to
 * stop the server and delete the temp directory.
 */
package com.tortaza.easybangumi4.story

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.plugin.source.ConfigSource
import com.tortaza.easybangumi4.plugin.source.SourceConfig
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A loopback site for the download tests: `/file.mp4` (answers a Range with the rest), an HLS master
 * playlist `/hls/master.m3u8` whose variant lists real MPEG-TS segments (made by ffmpeg), and a source
 * `dl` whose episode id is the path it plays. [slow] throttles the file; [missing] paths answer 404.
 */
class StoryTestSite : Closeable {
    /**
     * 256 KiB whose bytes cycle 0..250, so the content of a resumed part can be checked by offset:
     * byte 251 is 0 and byte 300 is 49.
     */
    val file = ByteArray(256 * 1024) { (it % 251).toByte() }
    /**
     * Read each time a /file.mp4 response is built, so a change affects only later requests.
     */
    @Volatile var slow = false
    /**
     * Encoded paths checked before any routing, so a listed path such as "/file.mp4" answers 404
     * even though it is served otherwise.
     */
    val missing = mutableSetOf<String>()
    /**
     * Range headers of /file.mp4 requests in arrival order; additions lock on the list itself.
     */
    val ranges = mutableListOf<String>()
    /**
     * Three seconds of test pattern at 10 fps, cut into 1 s HLS segments; a list size of 0 keeps
     * every segment in index.m3u8, and inheritIO puts ffmpeg's errors into the test output.
     */
    private val hls: File = createTempDir("hls").also { dir ->
        val code = ProcessBuilder(
            "ffmpeg", "-y", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=3:size=64x48:rate=10",
            "-c:v", "mpeg2video", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0", File(dir, "index.m3u8").path,
        ).inheritIO().start().waitFor()
        check(code == 0) { "ffmpeg could not make the test playlist" }
    }
    /**
     * Counts the .ts files on each call; listFiles returns null if the directory cannot be read,
     * and the !! then throws.
     */
    val segments: Int get() = hls.listFiles { f -> f.name.endsWith(".ts") }!!.size
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path in missing) return MockResponse().setResponseCode(404)
                return when {
                    path == "/file.mp4" -> {
                        // The header is recorded before parsing: "bytes=1000-" gives 1000 and a
                        // 206 with the last 261144 bytes, while no header or "bytes=0-" gives 200
                        // and the whole file. When slow is set, the throttle sends 16 KiB per 50
                        // ms, so the full file takes about 800 ms.
                        val from = request.getHeader("Range")?.also { synchronized(ranges) { ranges.add(it) } }
                            ?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
                        MockResponse().setResponseCode(if (from > 0) 206 else 200)
                            .setBody(Buffer().write(file, from, file.size - from))
                            .apply { if (slow) throttleBody(16 * 1024, 50, TimeUnit.MILLISECONDS) }
                    }
                    // The variant URI is relative, so a client resolves it against /hls/ to
                    // /hls/variant/index.m3u8, which the next branch serves.
                    path == "/hls/master.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=100000\nvariant/index.m3u8\n")
                    // Only the last path segment names the file, so the playlist and its segment
                    // names both map into the temp directory.
                    path.startsWith("/hls/variant/") -> File(hls, path.substringAfterLast('/')).let {
                        if (it.exists()) MockResponse().setBody(Buffer().write(it.readBytes())) else MockResponse().setResponseCode(404)
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Started after the dispatcher is set, so the first request is already routed.
        server.start()
    }

    fun url(path: String) = server.url(path).toString()

    /** Episode [path] of the one line of the test source. */
    fun episode(path: String, order: Int = 0) = Episode(path, "第${order + 1}集", order)
    /**
     * The line's episode list stays empty; episodes go straight to getPlayInfo.
     */
    val line = PlayLine("main", "线路一", arrayListOf())

    /**
     * The source is also its own PlayComponent, so components() returns just this object.
     */
    val source: Source = object : Source, PlayComponent {
        override val key = "dl"
        override val label = "下载测试"
        override val version = "1"
        override val versionCode = 1
        override val describe: String? = null
        override val source: Source get() = this
        override fun components(): List<Component> = listOf(this)
        override suspend fun getPlayInfo(summary: CartoonSummary, playLine: PlayLine, episode: Episode, forDownload: Boolean) =
            SourceResult.of {
                // The episode id is a server path: "/hls/master.m3u8" gets the HLS decode type,
                // and "/file.mp4" gets OTHER.
                PlayerInfo(if (episode.id.endsWith(".m3u8")) PlayerInfo.DECODE_TYPE_HLS else PlayerInfo.DECODE_TYPE_OTHER, url(episode.id))
            }
        // Forwards to the overload above, ignoring the VerificationResult.
        override suspend fun getPlayInfo(s: CartoonSummary, l: PlayLine, e: Episode, v: VerificationResult, f: Boolean) = getPlayInfo(s, l, e, f)
    }

    val bundle = SourceBundle(listOf(ConfigSource(source, SourceConfig("dl", true, 0))))

    override fun close() {
        server.shutdown()
        hls.deleteRecursively()
    }
}
