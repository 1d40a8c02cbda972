/*
 * Applies the outcome of one ad holder to the session's current slot, accepting it on success and
 * rejecting it otherwise, and only while that slot still carries the same seek id.
 */
package app.probe;

import ads.AdHolder;
import ads.AdSession;
import ads.AdSlot;

public final class ProbeFinishTask implements Runnable {
    public final long seekId;
    public final boolean success;
    public final AdHolder holder;
    public final Probe probe;

    public ProbeFinishTask(Probe probe, long seekId, AdHolder holder, boolean success) {
        this.probe = probe;
        this.seekId = seekId;
        this.holder = holder;
        this.success = success;
    }

    @Override
    public final void run() {
        Probe probe = this.probe;
        long seekId = this.seekId;
        AdHolder adHolder = this.holder;
        boolean success = this.success;
        AdSession adSession = probe.session;
        adSession.ensureOpen();
        AdSlot adSlot = adSession.currentSlot;
        if (adSlot != null && adSlot.seekId == seekId && adHolder != null) {
            // The slot was read without a lock, so isCurrent is checked again under the slot's
            // monitor; if the slot was replaced in the meantime, the holder is left untouched.
            synchronized (adSlot) {
                if (adSession.isCurrent(adSlot)) {
                    if (success) {
                        adSlot.holders.accept(adHolder);
                    } else {
                        adSlot.holders.reject(adHolder);
                    }
                }
            }
        }
    }
}
