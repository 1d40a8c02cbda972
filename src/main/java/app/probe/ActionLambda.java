/*
 * Immutable record of the probe's status, built by the probe and passed to its status listener.
 * toString gives one line with the state, the seek, and the playhead over the analysed position.
 * It adds the error and its message only when an error is set.
 */
package app.probe;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;
import io.github.tornerix.adaudio.probe.ProbeState;

import matching.MatchRules;

import java.util.Map;

/**
 * A snapshot of the probe's status: its state, seek and media, the playhead, how far the audio has
 * been analysed, the rules applied, counters, and the error that stopped it, if any.
 */
public final class ActionLambda {
    public final ProbeState state;
    public final long seekId;
    public final String mediaKey;
    public final long position;
    public final long analyzedUntil;
    public final MatchRules rules;
    /**
     * Stored as given; the probe passes a fresh copy of its counters, so later counts leave a
     * published status unchanged.
     */
    public final Map<String, Long> stats;
    public final ProbeErrorCode error;
    public final String errorMessage;

    public ActionLambda(ProbeState state, long seekId, String mediaKey, long position, long analyzedUntil,
            MatchRules rules, Map<String, Long> stats, ProbeErrorCode error) {
        // Leaves errorMessage null.
        this(state, seekId, mediaKey, position, analyzedUntil, rules, stats, error, null);
    }

    public ActionLambda(ProbeState state, long seekId, String mediaKey, long position, long analyzedUntil,
            MatchRules rules, Map<String, Long> stats, ProbeErrorCode error, String errorMessage) {
        this.state = state;
        this.seekId = seekId;
        this.mediaKey = mediaKey;
        this.position = position;
        this.analyzedUntil = analyzedUntil;
        this.rules = rules;
        this.stats = stats;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The label reads ProbeStatus, not the class name.
        return "ProbeStatus{" + state + ", seek " + seekId + ", " + position + "/" + analyzedUntil
                + (error == null ? "" : ", " + error + ": " + errorMessage) + "}";
    }
}
