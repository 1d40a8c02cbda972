/*
 * Three-way decision: still pending, confirmed as VOD, or unsupported.
 */
package io.github.tornerix.adaudio.probe.adapter.internal;

public enum FiniteVodTimelineGate$Decision {
    PENDING,
    VOD_CONFIRMED,
    UNSUPPORTED;

    FiniteVodTimelineGate$Decision() {
    }
}
