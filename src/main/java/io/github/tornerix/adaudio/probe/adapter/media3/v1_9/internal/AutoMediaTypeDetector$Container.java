/*
 * Container guess, HLS or MP4. The listener's fallback switches between these two.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal;

enum AutoMediaTypeDetector$Container {
    HLS,
    MP4;

    AutoMediaTypeDetector$Container() {
    }
}
