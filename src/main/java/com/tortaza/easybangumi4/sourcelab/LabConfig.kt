package com.tortaza.easybangumi4.sourcelab

/**
 * What a lab run does: the search aliases in order, the steps, the selected source keys and the
 * time limits (request, one play probe, the play budget of a source, manual verification).
 */
data class LabConfig(
    val keywords: List<String> = DEFAULT_KEYWORDS,
    val steps: Set<LabStep> = LabStep.all(),
    val selected: Set<String> = emptySet(),
    val requestTimeoutMs: Long = 15_000L,
    val playTimeoutMs: Long = 20_000L,
    val playBudgetMs: Long = 60_000L,
    val minimumProgressMs: Long = 3_000L,
    val manualTimeoutMs: Long = 180_000L,
) {
    companion object {
        val DEFAULT_KEYWORDS = listOf("海贼王", "名侦探柯南")
    }
}

/** The app that ran the lab, for the evidence report. */
data class LabAppEvidence(
    val packageName: String = "",
    val versionName: String = "",
    val versionCode: Int = 0,
    val buildType: String = "",
)

/** Whether a source's sample may be admitted, and by which route it played. */
enum class LabAcceptance {
    SEARCH_PLAYABLE,
    HOME_PLAYABLE_SEARCH_EMPTY,
    HOME_PLAYABLE_SEARCH_UNAVAILABLE,
    PLAYBACK_FAILED,
    MANUAL_VERIFICATION_REQUIRED,
    INCOMPLETE,
}

/** What one play probe saw. */
typealias LabPlaybackObservation = ProbeOutcome
