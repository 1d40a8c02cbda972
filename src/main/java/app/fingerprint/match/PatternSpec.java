/*
 * One parsed pattern: its 32-bit hashes in order, the delay subtracted from its start, and the
 * count matchFrame weighs against minOverlap.
 */
package app.fingerprint.match;

public final class PatternSpec {
    public final int delay;
    public final int[] hashes;
    public final int minMatches;

    public PatternSpec(int[] hashes, int delay, int minMatches) {
        this.delay  = delay;
        this.hashes = hashes;
        this.minMatches = minMatches;
    }
}
