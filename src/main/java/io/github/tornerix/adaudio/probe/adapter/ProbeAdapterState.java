/*
 * Adapter phases. The Media3 listener sets DECODING after its track checks and ENDED at playback
 * end.
 */
package io.github.tornerix.adaudio.probe.adapter;

public enum ProbeAdapterState {
    PREPARING,
    DECODING,
    LOOKAHEAD_READY,
    ENDED
}
