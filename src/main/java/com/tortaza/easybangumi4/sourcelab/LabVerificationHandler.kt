/*
 * Contract that turns a manual verification request into a decision.
 */
package com.tortaza.easybangumi4.sourcelab

/** 处理人工验证请求。 */
interface LabVerificationHandler {
    suspend fun verify(request: LabVerificationRequest): LabVerificationDecision
}
