/*
 * Names one rule group with its ad length, its patterns' offset from the ad start, and the
 * patterns. Probe sizes its tracker from the longest hash list across them.
 */
package app.fingerprint.match;

import java.util.List;

/**
 * One rule group: an ad of durationMs whose patterns sit offsetMs after its start.
 */
public final class PatternGroup {
    public final String name;
    public final long offsetMs;
    public final long durationMs;
    public final List<PatternEntry> patterns;

    public PatternGroup(String name, long offsetMs, long durationMs, List<PatternEntry> patterns) {
        this.name = name;
        this.offsetMs = offsetMs;
        this.durationMs = durationMs;
        this.patterns = patterns;
    }
}
