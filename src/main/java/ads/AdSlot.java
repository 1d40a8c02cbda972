/*
 * Collects the ads confirmed for one seek and tracks, per ad, whether a skip is open or done, so
 * each ad is handed out for skipping at most once. Holders has no locking of its own. Callers take
 * the slot's monitor, as the synchronized methods here and AdSession.claim do.
 */
package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads confirmed during one seek of the probe, and the skips made for them. Guarded by its own
 * monitor.
 */
public final class AdSlot {
    public final long seekId;
    public final ArrayList<ConfirmedAd> ads = new ArrayList<>();
    public final Holders holders = new Holders();

    public AdSlot(long seekId) {
        this.seekId = seekId;
    }

    public synchronized void addAll(List<ConfirmedAd> confirmed) {
        for (ConfirmedAd ad : confirmed) {
            MatchTracker.addIfAbsent(ads, ad);
        }
    }

    /** The confirmed ads whose range holds position and that no skip has taken or is taking. */
    public synchronized List<ConfirmedAd> dueAt(long position) {
        ArrayList<ConfirmedAd> due = new ArrayList<>();
        for (ConfirmedAd ad : ads) {
            // The range is half-open: an ad of 10000..40000 is due at 10000 and 39999 but not at
            // 40000.
            if (position >= ad.startPos && position < ad.endPos && !holders.isOpen(ad) && !holders.isDone(ad)) {
                due.add(ad);
            }
        }
        return due;
    }

    public synchronized void clear() {
        ads.clear();
        // Both lists are emptied, so a cleared slot offers nothing due and every later claim
        // fails.
        holders.open.clear();
        holders.done.clear();
    }

    /**
     * Holders of skips under way (open) and of ads done with (done: skipped, or passed by the
     * playhead). An ad is skipped at most once.
     */
    public static final class Holders {
        final ArrayList<AdHolder> open = new ArrayList<>();
        final ArrayList<ConfirmedAd> done = new ArrayList<>();

        public void add(AdHolder holder) {
            open.add(holder);
        }

        public boolean contains(AdHolder holder) {
            return open.contains(holder);
        }

        /** The ad is done with: it is not tried again. */
        public void accept(AdHolder holder) {
            // remove is false for a holder already accepted or rejected, so a repeat call adds
            // nothing.
            if (open.remove(holder)) {
                done.add(holder.ad);
            }
        }

        /** The skip did not happen (the playhead had not reached the ad): it may be tried again. */
        public void reject(AdHolder holder) {
            // Unlike accept, this does not put the ad in done, so dueAt offers it again on a later
            // sample.
            open.remove(holder);
        }

        boolean isOpen(ConfirmedAd ad) {
            for (AdHolder holder : open) {
                if (holder.ad.equals(ad)) {
                    return true;
                }
            }
            return false;
        }

        boolean isDone(ConfirmedAd ad) {
            return done.contains(ad);
        }
    }
}
