// Stand-in for media3's track and timeline types (not served), as far as the app's player listeners
// read them: the media's track groups with their type and support, a timeline that is empty or holds
// one window, and the empty value types other callbacks carry.
package androidx.media3.common

import com.google.common.collect.ImmutableList

class Tracks(groups: List<Group>) {
    private val groupList: ImmutableList<Group> = ImmutableList.copyOf(groups)

    fun getGroups(): ImmutableList<Group> = groupList
    fun isEmpty(): Boolean = groupList.isEmpty()
    fun containsType(trackType: Int): Boolean = groupList.any { it.type == trackType }
    /** Whether a group of [trackType] has a track the device can play. */
    fun isTypeSupported(trackType: Int): Boolean =
        groupList.any { group -> group.type == trackType && (0 until group.length).any { group.isTrackSupported(it) } }

    /** One group of tracks of one [type]; [trackSupport] holds a C.FORMAT_ value for each. */
    class Group(private val mediaTrackGroup: TrackGroup, private val trackSupport: IntArray) {
        val length: Int get() = mediaTrackGroup.length
        val type: Int get() = mediaTrackGroup.type
        fun getMediaTrackGroup(): TrackGroup = mediaTrackGroup
        fun getTrackSupport(trackIndex: Int): Int = trackSupport[trackIndex]
        fun isTrackSupported(trackIndex: Int): Boolean = trackSupport[trackIndex] == C.FORMAT_HANDLED
    }

    companion object {
        @JvmField val EMPTY = Tracks(emptyList())
    }
}

/**
 * type is given here; media3 derives a group's type from the MIME type of its formats.
 */
class TrackGroup(val type: Int, vararg val formats: Format) {
    val length: Int get() = formats.size
}

/** The format of a track or of decoded audio: its MIME type, sample rate and channel count. */
class Format(
    @JvmField val sampleMimeType: String?,
    @JvmField val sampleRate: Int = NO_VALUE,
    @JvmField val channelCount: Int = NO_VALUE,
) {
    companion object {
        const val NO_VALUE = -1
    }
}

/** A timeline of [windowCount] windows of known [durationMs] (the stand-in plays one item). */
class Timeline(val windowCount: Int, val durationMs: Long) {
    fun isEmpty(): Boolean = windowCount == 0

    companion object {
        @JvmField val EMPTY = Timeline(0, C.TIME_UNSET)
    }
}

class AudioAttributes
class MediaMetadata
class Metadata
class TrackSelectionParameters
