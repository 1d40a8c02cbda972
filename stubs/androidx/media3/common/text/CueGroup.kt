// Stand-in for media3's subtitle cue group (not served); the stand-in player shows no subtitles.
package androidx.media3.common.text

/**
 * Empty here; media3's CueGroup holds the cues and their presentation time.
 */
class CueGroup
