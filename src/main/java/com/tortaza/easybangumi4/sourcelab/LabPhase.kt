/*
 * The three stages of a lab run, declared in the order configuration, running, report.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabPhase {
    CONFIG,
    RUNNING,
    REPORT,
}
