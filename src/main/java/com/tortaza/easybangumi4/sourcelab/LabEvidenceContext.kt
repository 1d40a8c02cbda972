/*
 * Bundles device, app, repository environment and network evidence for a lab run, with
 * repositoryEnvironment defaulting to "dev".
 */
package com.tortaza.easybangumi4.sourcelab

data class LabEvidenceContext(
    val device: LabDeviceEvidence = LabDeviceEvidence(),
    val app: LabAppEvidence = LabAppEvidence(),
    val repositoryEnvironment: String = "dev",
    val network: String = "",
)
