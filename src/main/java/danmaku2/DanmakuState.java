/*
 * Holds mutable per-pass counters, timing values and an object pool in public fields that callers
 * update directly. reset() prepares a new pass by zeroing counters and timing while remembering
 * the previous position.
 */
package danmaku2;

import master.flame.danmaku.danmaku.model.c_2;

import pool.ObjectPool;

public final class DanmakuState {
    public final c_2 timer;
    public final ObjectPool pool;
    public long lastUpdate;
    public long drawTime;
    public long lastDrawTime;
    public master.flame.danmaku.danmaku.model.a_2 currentDanmaku;
    public int currentPosition;
    public int lastPosition;
    public boolean expired;
    public long elapsedTime;
    public long offset;
    public boolean prepared;
    public int width;
    public int height;

    public DanmakuState() {
        this.timer = new c_2();
        this.pool = new ObjectPool(4, 0);
    }

    public final void reset() {
        // The position is saved before it is zeroed, so lastPosition keeps the value from the pass
        // being reset.
        this.lastPosition = this.currentPosition;
        this.currentPosition = 0;
        this.elapsedTime = 0L;
        this.lastDrawTime = 0L;
        this.drawTime = 0L;
        this.expired = false;
        // Only the pool is cleared under this object's monitor; width, height, offset, prepared
        // and currentDanmaku are left untouched.
        synchronized(this) {
            this.pool.clear();
            return;
        }
    }
}
