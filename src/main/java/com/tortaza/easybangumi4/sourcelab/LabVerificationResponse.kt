/*
 * Closed set of outcomes a verification request can end in; only Completed carries a
 * VerificationResult, and sealing lets a when over them be exhaustive.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.VerificationResult

sealed interface LabVerificationResponse {
    data class Completed(
        val result: VerificationResult,
    ) : LabVerificationResponse

    data object Cancelled : LabVerificationResponse

    data object Unavailable : LabVerificationResponse

    data object Expired : LabVerificationResponse

    data object Skipped : LabVerificationResponse
}
