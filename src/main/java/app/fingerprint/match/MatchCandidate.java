/*
 * One in-progress match of a pattern: matchFrame creates it when the opening hashes hit and sets
 * started once the first matchedLength hashes confirm at expiryPosition; startOffset and endOffset
 * are the region reported in events.
 */
package app.fingerprint.match;

public final class MatchCandidate {
    public boolean started;
    public final PatternSpec pattern;
    public final int matchedLength;
    public final long startPosition;
    public final long expiryPosition;
    public final long startOffset;
    public final long endOffset;

    public MatchCandidate(
        PatternSpec pattern,
        int matchedLength,
        long startPosition,
        long expiryPosition,
        long startOffset,
        long endOffset
    ) {
        this.pattern = pattern;
        this.matchedLength = matchedLength;
        this.startPosition = startPosition;
        this.expiryPosition = expiryPosition;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
