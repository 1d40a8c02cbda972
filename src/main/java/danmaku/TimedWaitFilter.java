/*
 * Processes items ahead of display while throttling by time. Each call skips items when waiting is
 * cancelled, when the item precedes the playback start, when it is already cached, or, without
 * forceWait, when it has timed out or is already on screen. Otherwise it filters the item, counts
 * same-slot repeats in attempts, may block on the scheduler lock for up to waitMillis, and then
 * passes the item to WaitState.process. attempts and lastSlot carry state from one call to the
 * next.
 */
package danmaku;

import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDrawingCache;
import master.flame.danmaku.danmaku.model.h;
import render.CacheEntry;
import render.Renderer;

public final class TimedWaitFilter extends h {
    public final long baseTime;
    public int attempts;
    public final boolean forceWait;
    public final int flags;
    public int lastSlot;
    public final BaseDanmaku item;
    public final WaitState state;
    public final long startTime;
    public final long waitMillis;

    public TimedWaitFilter(WaitState state, BaseDanmaku item, boolean forceWait, int flags, long startTime, long waitMillis, long baseTime) {
        this.state = state;
        this.item = item;
        this.forceWait = forceWait;
        this.flags = flags;
        this.startTime = startTime;
        this.waitMillis = waitMillis;
        this.baseTime = baseTime;
        this.attempts = 0;
        this.lastSlot = 0;
    }

    @Override
    public final int a(BaseDanmaku danmaku) {
        WaitState state = this.state;
        if (state.cancelled || state.disabled) {
            return 1;
        }
        if (item.getActualTime() < state.owner.scheduler.timing.startTime) {
            return 1;
        }
        IDrawingCache cache = danmaku.getDrawingCache();
        if (cache != null && ((CacheEntry) cache).get() != null) {
            return 0;
        }
        if (!forceWait) {
            if (danmaku.isTimeOut()) {
                return 0;
            }
            if (!danmaku.isOutside()) {
                return 0;
            }
        }
        if (!danmaku.hasPassedFilter()) {
            Renderer renderer = state.owner.scheduler.renderer;
            renderer.filters.filter(danmaku, attempts, flags, null, true, renderer);
        }
        if (danmaku.priority == 0 && danmaku.isFiltered()) {
            return 0;
        }
        if (danmaku.getType() == 1) {
            // Count items that fall into the same time slot
            int slot = (int) ((danmaku.getActualTime() - startTime) / state.owner.scheduler.renderer.config.interval);
            if (lastSlot == slot) {
                attempts++;
            } else {
                attempts = 0;
                lastSlot = slot;
            }
        }
        if (!forceWait) {
            WaitState current = this.state;
            // The wait is skipped once the state has been notified. Object.wait needs the monitor
            // held, hence the synchronized block; an interrupt returns 1 without processing the
            // item.
            if (!current.notified) {
                try {
                    synchronized (current.owner.scheduler.lock) {
                        this.state.owner.scheduler.lock.wait(this.waitMillis);
                    }
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                    return 1;
                }
            }
        }
        this.state.process(danmaku, false);
        // Unless forced, the time budget since baseTime is interval times 3800 ms; with interval
        // 2, the filter returns 0 until 7600 ms have passed, then 1.
        if (forceWait || SystemClock.elapsedRealtime() - this.baseTime < state.owner.interval * 3800L) {
            return 0;
        }
        return 1;
    }
}
