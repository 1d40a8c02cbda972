/*
 * Lists the possible outcomes of a single lab keyword search.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabSearchStatus {
    RESULTS,
    EMPTY,
    ERROR,
    TIMEOUT,
    VERIFICATION_REQUIRED,
    UNAVAILABLE,
}
