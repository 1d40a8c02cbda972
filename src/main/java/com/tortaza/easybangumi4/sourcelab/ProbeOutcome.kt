/*
 * Immutable result of one playback probe: error, first-frame, ready and timeout flags, the media3
 * VideoSize if known, millisecond positions, a message and an optional failure kind.
 */
package com.tortaza.easybangumi4.sourcelab

import androidx.media3.common.VideoSize

data class ProbeOutcome(
    val error: Boolean,
    val firstFrame: Boolean,
    val ready: Boolean,
    val videoSize: VideoSize?,
    val positionMs: Long,
    val message: String,
    val progressMs: Long = 0L,
    // -1 while no first frame position is known
    val firstFramePositionMs: Long = -1L,
    val timedOut: Boolean = false,
    val failureKind: LabFailureKind? = null,
)
