/*
 * Immutable request for one verification: the source and step needing it, the plugin's
 * VerificationParam, an attempt count, and optional search, line, episode and cartoon context that
 * stays null when absent.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.VerificationParam

data class LabVerificationRequest(
    val sourceKey: String,
    val sourceLabel: String,
    val step: LabStep,
    val keyword: String? = null,
    val lineIndex: Int? = null,
    val lineId: String? = null,
    val lineLabel: String? = null,
    val episodeId: String? = null,
    val episodeLabel: String? = null,
    val attempt: Int,
    val verificationParam: VerificationParam,
    val searchPageKey: Int? = null,
    val cartoonId: String? = null,
)
