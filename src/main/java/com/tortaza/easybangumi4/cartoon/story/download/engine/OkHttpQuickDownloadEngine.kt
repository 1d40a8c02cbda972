/*
 * Downloads media with plain OkHttp calls on the IO dispatcher. A direct file is streamed in 16
 * KiB chunks into target. For HLS, the playlist is fetched, a master playlist is followed to its
 * first variant, and each segment is fetched in order and appended to the same file. Cancellation
 * is checked between chunks and between segments.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

import com.tortaza.easybangumi4.cartoon.story.download.action.AriaAction
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The quick engine: one request for a file, or the segments of an HLS playlist joined as they come,
 * straight into the target. It has no pause (a paused task starts again).
 */
class OkHttpQuickDownloadEngine(private val client: () -> OkHttpClient) : QuickDownloadEngine {

    override val descriptor = QuickDownloadEngineDescriptor(
        id = "okhttp",
        displayName = "快速下载",
        mediaTypes = setOf(QuickDownloadMediaType.DIRECT, QuickDownloadMediaType.HLS),
    )

    override suspend fun download(taskId: String, info: PlayerInfo, target: File, onProgress: (Float) -> Unit) =
        withContext(Dispatchers.IO) {
            // Creates any missing folders; target itself is opened below, which truncates an
            // existing file.
            target.parentFile?.mkdirs()
            when (info.quickMediaType()) {
                QuickDownloadMediaType.DIRECT -> target.outputStream().use { out ->
                    open(info.uri, info.header).use { response ->
                        val body = response.body!!
                        // contentLength is -1 when unknown, and then no progress is reported at
                        // all.
                        val total = body.contentLength()
                        var done = 0L
                        val buffer = ByteArray(16 * 1024)
                        body.byteStream().use { input ->
                            while (true) {
                                // Checking before every read means a cancelled download stops
                                // within one chunk.
                                ensureActive()
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                done += n
                                // For example, 4 MiB received of an 8 MiB body reports 0.5.
                                if (total > 0) onProgress(done.toFloat() / total)
                            }
                        }
                    }
                }
                QuickDownloadMediaType.HLS -> {
                    var url = info.uri
                    var lines = text(url, info.header)
                    // A master playlist is recognised by its first #EXT-X-STREAM-INF tag. The
                    // first non-tag line after it is taken as the variant and loaded in place of
                    // the master; first throws if no such line follows.
                    val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
                    if (variant >= 0) {
                        url = AriaAction.convertBandWidthUrl(url, lines.drop(variant + 1).first { !it.startsWith("#") })
                        lines = text(url, info.header)
                    }
                    // Every non-tag line is a segment, resolved against the URL of the playlist
                    // that lists it; tag lines are skipped.
                    val segments = AriaAction.convertTsUrls(url, lines.filter { !it.startsWith("#") })
                    target.outputStream().use { out ->
                        segments.forEachIndexed { index, segment ->
                            ensureActive()
                            open(segment, info.header).use { it.body!!.byteStream().copyTo(out) }
                            // Progress counts segments, not bytes: when 3 of 10 segments are done,
                            // it reports 0.3.
                            onProgress((index + 1f) / segments.size)
                        }
                    }
                }
            }
        }

    override fun toggle(taskId: String) = QuickDownloadToggleResult.UNSUPPORTED

    /**
     * Each header in the map replaces any header with the same name. A response that is not
     * successful is closed before the IOException is thrown, which releases its connection.
     */
    private fun open(url: String, header: Map<String, String>?): okhttp3.Response {
        val request = Request.Builder().url(url).apply { header?.forEach { (k, v) -> header(k, v) } }.build()
        val response = client().newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code}: $url")
        }
        return response
    }

    /**
     * Lines are trimmed and blank ones dropped, so the startsWith checks above see no leading
     * spaces and no empty lines.
     */
    private fun text(url: String, header: Map<String, String>?): List<String> =
        open(url, header).use { it.body!!.string() }.lines().map { it.trim() }.filter { it.isNotEmpty() }
}
