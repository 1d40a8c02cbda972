package com.tortaza.easybangumi4.sourcelab

/** 单个探针步骤的判定结果。 */
data class LabStepResult(
    val step: LabStep,
    val verdict: LabVerdict,
    val elapsedMs: Long,
    /** 人可读说明。 */
    val detail: String,
    /** 失败时的归因，可为 null。 */
    val failureKind: LabFailureKind? = null,
)
