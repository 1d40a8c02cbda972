// Stand-in for media3's HLS module (not served): reads the playlist (and a master playlist's first
// variant) for its duration; segments are not fetched.
package androidx.media3.exoplayer.hls

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.readHead
import androidx.media3.exoplayer.source.requireUri

class HlsMediaSource private constructor(
    override val mediaItem: MediaItem,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource {

    override fun prepareSource(): Long {
        var uri = mediaItem.requireUri()
        var lines = playlist(uri)
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0) {
            // The first listed variant is always used, whereas media3 chooses among the variants
            // by bandwidth.
            val next = lines.drop(variant + 1).firstOrNull { it.isNotBlank() && !it.startsWith("#") }
                ?: throw ParserException("Master playlist without a variant")
            uri = Uri.parse(java.net.URI(uri.toString()).resolve(next.trim()).toString())
            lines = playlist(uri)
        }
        if (lines.none { it.startsWith("#EXT-X-ENDLIST") }) return C.TIME_UNSET
        val seconds = lines.filter { it.startsWith("#EXTINF:") }
            .sumOf { it.removePrefix("#EXTINF:").substringBefore(',').trim().toDoubleOrNull() ?: 0.0 }
        return (seconds * 1000).toLong()
    }

    private fun playlist(uri: Uri): List<String> {
        // Only the first 4 MiB of a playlist is read, whereas media3 reads the whole playlist.
        val text = String(dataSourceFactory.readHead(uri, 4 * 1024 * 1024), Charsets.UTF_8).trimStart('\uFEFF')
        if (!text.trimStart().startsWith("#EXTM3U")) throw ParserException("Input does not start with the #EXTM3U header")
        return text.lines().map { it.trim() }
    }

    class Factory(private val dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        override fun createMediaSource(mediaItem: MediaItem): MediaSource = HlsMediaSource(mediaItem, dataSourceFactory)
    }
}
