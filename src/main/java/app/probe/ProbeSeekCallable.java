/*
 * Applies a new match range to a probe under its lock and returns the seek result, or null when
 * the probe is closed or the range is not accepted.
 */
package app.probe;

import ads.ResultTask;

import matching.MatchRules;


public final class ProbeSeekCallable implements ResultTask {
    public final Probe owner;
    public final boolean force;
    public final MatchRules range;

    public ProbeSeekCallable(Probe owner, boolean force, MatchRules range) {
        this.owner = owner;
        this.force = force;
        this.range = range;
    }

    @Override
    public final Object run() {
        ProbeSeekResult probeSeekResult;
        Probe owner = this.owner;
        boolean force = this.force;
        MatchRules range = this.range;
        synchronized (owner.lock) {
            if (owner.closed.get()) {
                return null;
            }
            Probe probe = owner;
            MatchRules lastRange = probe.lastRange;
            // a newer range replaces the stored one unless forced
            if (force || lastRange == null || range.e > lastRange.e) {
                // For example, if the stored range has e 5, an unforced range with e 5 returns
                // null, while one with e 6 is stored and applied.
                probe.lastRange = range;
                probeSeekResult = Probe.applyRange(probe, range, force);
            } else {
                return null;
            }
        }
        // The seek that applyRange replaced is released after the lock is dropped.
        owner.releaseSeek(probeSeekResult.previousId);
        return probeSeekResult;
    }
}
