/*
 * Fixed set of five results a verification retry can report.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabVerificationRetryOutcome {
    SUCCEEDED,
    VERIFICATION_REQUIRED,
    ERROR,
    TIMEOUT,
    NOT_RETRIED,
}
