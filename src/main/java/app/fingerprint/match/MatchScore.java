/*
 * Result of computeScore: hitRatio is the share of close hashes and similarity the bit agreement;
 * ZERO is returned when scoring cannot run.
 */
package app.fingerprint.match;

public final class MatchScore {
    public static final MatchScore ZERO = new MatchScore(0.0f, 0.0f);

    public final float hitRatio;
    public final float similarity;

    public MatchScore(float hitRatio, float similarity) {
        this.hitRatio = hitRatio;
        this.similarity = similarity;
    }
}
