/*
 * Records one keyword search: outcome status, result count, elapsed time, and optional page and
 * failure kind.
 */
package com.tortaza.easybangumi4.sourcelab

data class LabSearchAttempt(
    val keyword: String,
    val status: LabSearchStatus,
    val resultCount: Int,
    val elapsedMs: Long,
    val detail: String,
    val pageKey: Int? = null,
    val failureKind: LabFailureKind? = null,
)
