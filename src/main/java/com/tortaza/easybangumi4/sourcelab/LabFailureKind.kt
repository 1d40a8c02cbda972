/*
 * Categories that a failed lab attempt can be classed under, via LabLineAttempt.failureKind.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabFailureKind {
    NETWORK, TIMEOUT, VERIFICATION, PARSING, PLAYBACK, UNKNOWN
}
