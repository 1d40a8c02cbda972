/*
 * Holds device details for lab evidence; every field defaults to an empty string, zero or false.
 */
package com.tortaza.easybangumi4.sourcelab

data class LabDeviceEvidence(
    val manufacturer: String = "",
    val model: String = "",
    val androidVersion: String = "",
    val apiLevel: Int = 0,
    val serial: String = "",
    val isPhysicalDevice: Boolean = false,
)
