/*
 * Pairs a PatternGroup with its parsed specs in rule order; matchFrame uses the group for its name
 * and timing and the specs as candidates.
 */
package app.fingerprint.match;

import java.util.ArrayList;

public final class RuleGroupMatches {
    public final PatternGroup group;
    public final ArrayList<PatternSpec> candidates;

    public RuleGroupMatches(PatternGroup group, ArrayList<PatternSpec> candidates) {
        this.group = group;
        this.candidates = candidates;
    }
}
