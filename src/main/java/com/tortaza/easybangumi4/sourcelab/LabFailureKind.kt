package com.tortaza.easybangumi4.sourcelab

/**
 * Groups failure causes; UNKNOWN covers any failure that fits none of the named kinds.
 */
internal enum class LabFailureKind {
    NETWORK, TIMEOUT, VERIFICATION, PARSING, PLAYBACK, UNKNOWN
}
