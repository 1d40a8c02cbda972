/*
 * Holds the ad slot of the probe's current seek, along with that seek's pending fields, which are
 * switched under lock. open swaps in a fresh slot and clears the old one outside the lock. claim
 * lets one skip take each held ad, checking under the slot's own monitor that the slot is still
 * current. close clears the slot and reports its seek to the listener; after close, ensureOpen,
 * and so open, throw.
 */
package ads;

import java.util.function.LongConsumer;

/**
 * The probe's ad state across seeks: the current slot, and which seek is pending release. Closed
 * with the probe.
 */
public final class AdSession {
    /**
     * Held while the pending fields change and currentSlot is swapped in open and close; claim
     * locks the slot instead.
     */
    public final Object lock = new Object();
    public long pendingSeekId;
    public long pendingTime;
    /**
     * Stays -1 until the first open, which sets it to 0.
     */
    public long pendingIndex = -1L;
    public volatile AdSlot currentSlot;
    private volatile boolean closed;
    private final LongConsumer clearedListener;

    /**
     * clearedListener hears of each seek whose slot was released on the probe's worker thread (not of
     * the one that open replaces on the host's thread: the new seek's start stops its decoding).
     */
    public AdSession(LongConsumer clearedListener) {
        this.clearedListener = clearedListener;
    }

    public void ensureOpen() {
        if (closed) {
            throw new IllegalStateException("广告会话已经关闭");
        }
    }

    /** Starts the slot of a new seek from position; the replaced slot is released. */
    public void open(long seekId, long position) {
        ensureOpen();
        AdSlot previous;
        synchronized (lock) {
            pendingSeekId = seekId;
            pendingTime = position;
            pendingIndex = 0L;
            previous = currentSlot;
            currentSlot = new AdSlot(seekId);
        }
        // Cleared after the lock is left, so open never holds the session lock and the slot's
        // monitor together.
        release(previous);
    }

    public boolean isCurrent(AdSlot slot) {
        return slot != null && currentSlot == slot;
    }

    public static void release(AdSlot slot) {
        if (slot != null) {
            slot.clear();
        }
    }

    public void onCleared(long seekId) {
        clearedListener.accept(seekId);
    }

    /** Takes the holder's ad for one skip; true only for the first claim while the slot is current. */
    public boolean claim(long seekId, AdHolder holder) {
        AdSlot slot = currentSlot;
        if (closed || slot == null || slot.seekId != seekId) {
            return false;
        }
        synchronized (slot) {
            // Checked again under the slot monitor, since open or close may have swapped
            // currentSlot after the read above. accept then moves the holder to done, so a second
            // claim of it fails.
            if (!isCurrent(slot) || !slot.holders.contains(holder)) {
                return false;
            }
            slot.holders.accept(holder);
            return true;
        }
    }

    public void close() {
        AdSlot slot;
        synchronized (lock) {
            closed = true;
            slot = currentSlot;
            currentSlot = null;
            pendingSeekId = 0L;
        }
        release(slot);
        if (slot != null) {
            onCleared(slot.seekId);
        }
    }
}
