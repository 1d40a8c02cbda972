/*
 * The outcomes a verification handler can return for a manual verification request.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabVerificationDecision {
    COMPLETED,
    SKIPPED,
    CANCELLED,
    EXPIRED,
    UNAVAILABLE,
    ATTEMPT_LIMIT,
    REQUEST_MISMATCH,
}
