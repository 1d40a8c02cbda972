/*
 * Opening-hash hit found by matchFrame for one spec: the spec, its similarity and the number of
 * hashes compared, which is one or two.
 */
package app.fingerprint.match;

public final class PatternCandidate {
    public final PatternSpec pattern;
    public final float similarity;
    public final int length;

    public PatternCandidate(PatternSpec pattern, float similarity, int length) {
        this.pattern = pattern;
        this.similarity = similarity;
        this.length = length;
    }
}
