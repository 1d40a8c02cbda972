/*
 * Describes one source by key, label, version string and version code.
 */
package com.tortaza.easybangumi4.sourcelab

data class LabSourceItem(
    val key: String,
    val label: String,
    val version: String,
    val versionCode: Int,
)
