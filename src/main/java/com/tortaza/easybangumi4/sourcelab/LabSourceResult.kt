/*
 * Holds the outcome of one source's lab run and derives an overall verdict and acceptance class
 * from its step results, search attempts, line attempts and verification events. `verdict` looks
 * only at step verdicts. `acceptance` first checks for any sign of pending manual verification,
 * then for a result on every `LabStep`, then whether some line really played, and finally
 * classifies by the route that chose the selection. Both lean on `step()` to look up single
 * stages.
 */
package com.tortaza.easybangumi4.sourcelab

/**
 * 源对应的结果。
 */
data class LabSourceResult(
    val key: String,
    val label: String,
    val steps: List<LabStepResult>,
    val versionName: String = "",
    val versionCode: Int = 0,
    val sourceSha256: String = "",
    val startedAt: Long = 0L,
    val finishedAt: Long = 0L,
    val searchAttempts: List<LabSearchAttempt> = emptyList(),
    val selection: LabSelection? = null,
    val lineAttempts: List<LabLineAttempt> = emptyList(),
    val playBudgetExhausted: Boolean = false,
    val minimumProgressMs: Long = 3000L,
    val totalLineCount: Int = 0,
    val verificationEvents: List<LabVerificationEvent> = emptyList(),
    val manualWaitMs: Long = 0L
) {
    /**
     * Sums the step durations only, so time between steps and `manualWaitMs` are not included.
     */
    val elapsedMs: Long get() = steps.sumOf { it.elapsedMs }
    val verdict: LabVerdict get() = when {
        steps.any { it.verdict == LabVerdict.FAIL } -> LabVerdict.FAIL
        steps.any { it.verdict == LabVerdict.SUSPECT } -> LabVerdict.SUSPECT
        // An empty list, or a mix of PASS and SKIP steps, gives SKIP; PASS needs every step to
        // pass.
        steps.isEmpty() || steps.any { it.verdict != LabVerdict.PASS } -> LabVerdict.SKIP
        else -> LabVerdict.PASS
    }
    val acceptance: LabAcceptance get() {
        if (
            searchAttempts.any { it.status == LabSearchStatus.VERIFICATION_REQUIRED } ||
            lineAttempts.any { it.status == LabLineStatus.VERIFICATION_REQUIRED } ||
            verificationEvents.any { it.decision != LabVerificationDecision.COMPLETED } ||
            verificationEvents.firstOrNull()?.retryOutcome ==
                LabVerificationRetryOutcome.VERIFICATION_REQUIRED
        ) {
            return LabAcceptance.MANUAL_VERIFICATION_REQUIRED
        }
        // Needs a result for HOME, SEARCH and PLAY alike; one missing stage makes the run
        // INCOMPLETE unless verification is pending.
        val hasCompleteCoverage = LabStep.entries.all { step(it) != null }
        // A line counts only with a first frame, a nonzero frame size and enough progress; for
        // example, 2999 ms against the default 3000 ms minimum fails.
        val playable = !playBudgetExhausted &&
            step(LabStep.PLAY)?.verdict == LabVerdict.PASS &&
            lineAttempts.any {
                it.status == LabLineStatus.PASS &&
                    it.firstFrame &&
                    it.progressMs >= minimumProgressMs &&
                    it.videoWidth > 0 &&
                    it.videoHeight > 0
            }
        if (!hasCompleteCoverage) return LabAcceptance.INCOMPLETE
        if (playBudgetExhausted) return LabAcceptance.INCOMPLETE
        if (playable) {
            if (step(LabStep.HOME)?.verdict != LabVerdict.PASS) return LabAcceptance.INCOMPLETE
            return when (selection?.route) {
                LabSelectionRoute.SEARCH_RESULT -> {
                    if (step(LabStep.SEARCH)?.verdict == LabVerdict.PASS) {
                        LabAcceptance.SEARCH_PLAYABLE
                    } else {
                        LabAcceptance.HOME_PLAYABLE_SEARCH_UNAVAILABLE
                    }
                }
                LabSelectionRoute.HOME_FALLBACK -> {
                    // HOME_PLAYABLE_SEARCH_EMPTY is given only when at least one search attempt
                    // exists and all of them were EMPTY.
                    if (searchAttempts.isEmpty()) {
                        LabAcceptance.HOME_PLAYABLE_SEARCH_UNAVAILABLE
                    } else if (searchAttempts.any { it.status != LabSearchStatus.EMPTY }) {
                        LabAcceptance.HOME_PLAYABLE_SEARCH_UNAVAILABLE
                    } else {
                        LabAcceptance.HOME_PLAYABLE_SEARCH_EMPTY
                    }
                }
                null -> LabAcceptance.INCOMPLETE
            }
        }
        if (searchAttempts.any { it.status == LabSearchStatus.VERIFICATION_REQUIRED }) {
            return LabAcceptance.MANUAL_VERIFICATION_REQUIRED
        }
        if (lineAttempts.any { it.status == LabLineStatus.VERIFICATION_REQUIRED }) {
            return LabAcceptance.MANUAL_VERIFICATION_REQUIRED
        }
        // A suspect step whose detail text contains "人工验证" is also treated as needing manual
        // verification.
        if (steps.any { it.verdict == LabVerdict.SUSPECT && it.detail.contains("人工验证") }) {
            return LabAcceptance.MANUAL_VERIFICATION_REQUIRED
        }
        // Reached when nothing played and no verification signal was found.
        return LabAcceptance.PLAYBACK_FAILED
    }
    /**
     * If a stage has more than one result, the first one wins; returns null when the stage has no
     * result.
     */
    fun step(step: LabStep): LabStepResult? = steps.firstOrNull { it.step == step }
}
