/*
 * Decides whether an ad holder is still live for a given seek id and time. The probe must still
 * treat that seek as current, and the session's current slot must carry the same id. Under the
 * slot's monitor, the session must still own that slot and the slot must contain the holder.
 */
package app.probe;

import ads.AdHolder;
import ads.AdSession;
import ads.AdSlot;

public final class ProbeValidator {
    public final AdHolder holder;
    public final long seekId;
    public final long time;
    public final Probe probe;

    public ProbeValidator(Probe probe, long seekId, long time, AdHolder holder) {
        this.probe = probe;
        this.seekId = seekId;
        this.time = time;
        this.holder = holder;
    }

    public final boolean isCurrent() {
        boolean matched;
        Probe probe = this.probe;
        long seekId = this.seekId;
        long time = this.time;
        AdHolder adHolder = this.holder;
        if (probe.isCurrentSeek(seekId, time)) {
            AdSession adSession = probe.session;
            AdSlot adSlot = adSession.currentSlot;
            if (adSlot != null && adSlot.seekId == seekId) {
                synchronized (adSlot) {
                    if (adSession.isCurrent(adSlot) && adSlot.holders.contains(adHolder)) {
                        matched = true;
                    } else {
                        matched = false;
                    }
                }
            } else {
                matched = false;
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }
}
