/*
 * Records one attempt at a single line, with its status, elapsed time, playback observations and
 * detail text.
 */
package com.tortaza.easybangumi4.sourcelab

/**
 * Only status, elapsedMs, detail and the line identifiers lack defaults, and failureKind stays
 * null unless a caller sets it.
 */
data class LabLineAttempt(
    val lineIndex: Int,
    val lineId: String,
    val lineLabel: String,
    val episodeId: String = "",
    val episodeLabel: String = "",
    val episodeOrder: Int = 0,
    val status: LabLineStatus,
    val elapsedMs: Long,
    val firstFrame: Boolean = false,
    val progressMs: Long = 0L,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0,
    val detail: String,
    val failureKind: LabFailureKind? = null,
)
