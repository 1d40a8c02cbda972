/*
 * Media type choices. AUTO is what lets the Media3 listener try a container fallback.
 */
package io.github.tornerix.adaudio.probe;

public enum ProbeMedia$Type {
    AUTO,
    HLS,
    MP4;

    ProbeMedia$Type() {
    }
}
