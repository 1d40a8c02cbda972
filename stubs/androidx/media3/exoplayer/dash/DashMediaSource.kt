// Stand-in for media3's DASH module (not served): reads the manifest's mediaPresentationDuration;
// segments are not fetched.
package androidx.media3.exoplayer.dash

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.readHead
import androidx.media3.exoplayer.source.requireUri

class DashMediaSource private constructor(
    override val mediaItem: MediaItem,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource {

    override fun prepareSource(): Long {
        val text = String(dataSourceFactory.readHead(mediaItem.requireUri(), 4 * 1024 * 1024), Charsets.UTF_8)
        if (!text.contains("<MPD")) throw ParserException("Not a DASH manifest")
        if (Regex("""type\s*=\s*"dynamic"""").containsMatchIn(text)) return C.TIME_UNSET
        // Only a value of the form PT…H…M…S matches, so a duration with a day part gives
        // C.TIME_UNSET, while media3 parses any xs:duration.
        val duration = Regex("""mediaPresentationDuration\s*=\s*"PT(?:([\d.]+)H)?(?:([\d.]+)M)?(?:([\d.]+)S)?"""").find(text)
            ?: return C.TIME_UNSET
        val (h, m, s) = duration.destructured
        val seconds = (h.toDoubleOrNull() ?: 0.0) * 3600 + (m.toDoubleOrNull() ?: 0.0) * 60 + (s.toDoubleOrNull() ?: 0.0)
        return (seconds * 1000).toLong()
    }

    class Factory(private val dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        override fun createMediaSource(mediaItem: MediaItem): MediaSource = DashMediaSource(mediaItem, dataSourceFactory)
    }
}
