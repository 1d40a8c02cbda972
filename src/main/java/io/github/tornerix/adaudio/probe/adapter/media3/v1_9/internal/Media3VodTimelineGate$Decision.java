/*
 * Five timeline outcomes: pending, VOD, rejected as live or dynamic, or ignored.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal;

enum Media3VodTimelineGate$Decision {
    PENDING,
    VOD,
    REJECT_LIVE,
    REJECT_DYNAMIC,
    IGNORED;

    Media3VodTimelineGate$Decision() {
    }
}
