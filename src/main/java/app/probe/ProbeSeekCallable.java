package app.probe;

import ads.ResultTask;

import androidx.compose.foundation.layout.d0_2;

import coil.disk.g_2;

public final class ProbeSeekCallable implements ResultTask {
    public final g_2 owner;
    public final boolean force;
    public final d0_2 range;

    public ProbeSeekCallable(g_2 owner, boolean force, d0_2 range) {
        this.owner = owner;
        this.force = force;
        this.range = range;
    }

    @Override
    public final Object run() {
        ProbeSeekResult probeSeekResult;
        g_2 owner = this.owner;
        boolean force = this.force;
        d0_2 range = this.range;
        // A closed probe returns null here rather than throwing.
        synchronized (((Probe) owner.b).lock) {
            if (((Probe) owner.b).closed.get()) {
                return null;
            }
            Probe probe = (Probe) owner.b;
            d0_2 lastRange = probe.lastRange;
            // a newer range replaces the stored one unless forced
            if (force || lastRange == null || range.e > lastRange.e) {
                probe.lastRange = range;
                probeSeekResult = Probe.applyRange(probe, range, force);
            } else {
                return null;
            }
        }
        ((Probe) owner.b).releaseSeek(probeSeekResult.previousId);
        return probeSeekResult;
    }
}
