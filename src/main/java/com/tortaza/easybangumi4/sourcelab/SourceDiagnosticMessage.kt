/*
 * Pairs a diagnostic title with its advice text as one value.
 */
package com.tortaza.easybangumi4.sourcelab

data class SourceDiagnosticMessage(
    val title: String,
    val advice: String,
)
