/*
 * Lifecycle states a probe can report, from IDLE through CLOSED.
 */
package io.github.tornerix.adaudio.probe;

public enum ProbeState {
    IDLE,
    PREPARING,
    ANALYZING,
    LOOKAHEAD_READY,
    ENDED,
    FAILED,
    CLOSED
}
