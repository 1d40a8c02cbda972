/*
 * Records one manual verification round for a source step: its timings, attempt number, decision
 * and retry outcome, with optional search and episode context.
 */
package com.tortaza.easybangumi4.sourcelab

/**
 * Context fields default to null and retryOutcome defaults to NOT_RETRIED, so callers set only the
 * fields that apply.
 */
data class LabVerificationEvent(
    val sourceKey: String,
    val step: LabStep,
    val type: LabVerificationType,
    val attempt: Int,
    val requestedAt: Long,
    val respondedAt: Long,
    val waitMs: Long,
    val decision: LabVerificationDecision,
    val retryOutcome: LabVerificationRetryOutcome = LabVerificationRetryOutcome.NOT_RETRIED,
    val keyword: String? = null,
    val searchPageKey: Int? = null,
    val cartoonId: String? = null,
    val lineIndex: Int? = null,
    val lineId: String? = null,
    val episodeId: String? = null,
)
