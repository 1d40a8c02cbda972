/*
 * Gate states: pending, accepted as VOD, or rejected.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal;

enum Media3VodTimelineGate$State {
    PENDING,
    VOD,
    REJECTED;

    Media3VodTimelineGate$State() {
    }
}
