/*
 * Tuning read by matchFrame: the full-match hit-ratio threshold and the minimum hashes to confirm.
 */
package app.fingerprint.match;

public final class MatchConfig {
    public float fullMatchThreshold;
    public int minOverlap;
}
