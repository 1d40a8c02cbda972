package com.tortaza.easybangumi4.sourcelab

/** 实验页面状态。 */
data class LabUiState(
    val phase: LabPhase = LabPhase.CONFIG,
    val config: LabConfig = LabConfig(),
    val available: List<LabSourceItem> = emptyList(),
    /** bundle 是否已就绪。 */
    val bundleReady: Boolean = false,
    val run: LabRun? = null,
    /** 顶层提示。 */
    val message: String? = null,
    val verificationRequest: LabVerificationRequest? = null,
    val verificationRequestedAt: Long = 0L,
)
