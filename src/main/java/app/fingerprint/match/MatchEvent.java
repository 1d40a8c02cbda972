/*
 * Immutable report of one match stage for a group, built by matchFrame with the matched region, a
 * timestamp, a similarity score and a hash count.
 */
package app.fingerprint.match;

import io.github.tornerix.adaudio.probe.internal.core.MatchEvent$Type;

public final class MatchEvent {
    public final MatchEvent$Type type;
    public final String groupName;
    public final long startPosition;
    public final long endPosition;
    public final long timestamp;
    public final float score;
    public final int matchedLength;

    public MatchEvent(
        MatchEvent$Type type,
        String groupName,
        long startPosition,
        long endPosition,
        long timestamp,
        float score,
        int matchedLength
    ) {
        this.type            = type;
        this.groupName       = groupName;
        this.startPosition   = startPosition;
        this.endPosition     = endPosition;
        // Inputs are clamped: timestamp and matchedLength to zero or more, score into 0 to 1, so a
        // score of 1.3 is stored as 1.0.
        this.timestamp       = Math.max(0L, timestamp);
        this.score           = Math.max(0.0f, Math.min(1.0f, score));
        this.matchedLength   = Math.max(0, matchedLength);
    }
}
