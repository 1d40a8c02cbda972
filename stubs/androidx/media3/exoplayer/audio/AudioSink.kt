// Stand-in for media3's AudioSink (not served): where the player's audio renderer hands decoded PCM.
// The stand-in ExoPlayer takes one through ExoPlayer.Builder.setAudioSink (media3 builds it in a
// RenderersFactory) and feeds it only for uncompressed WAV, the one format it decodes.
package androidx.media3.exoplayer.audio

import androidx.media3.common.Format
import java.nio.ByteBuffer

/**
 * Media3's AudioSink has many more members, and there playToEndOfStream is abstract, not an empty
 * default.
 */
interface AudioSink {
    /** The PCM that follows is 16-bit little-endian in [inputFormat]'s rate and channels. */
    fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?)

    /** Takes [buffer]'s remaining bytes, which start at [presentationTimeUs]; answers whether all were taken. */
    fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean

    /** No more PCM follows for this media. */
    fun playToEndOfStream() {}
}
