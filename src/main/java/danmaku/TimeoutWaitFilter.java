/*
 * Discards items from a CacheManager according to mode and returns 2 for each discard. Mode 0
 * drops items already outside the view. Other modes drop timed-out items, first pausing up to 30
 * ms on the scheduler lock while the manager is unfinished, and return 1 for items that have not
 * timed out.
 */
package danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.h;

public final class TimeoutWaitFilter extends h {
    public final int mode;
    public final CacheManager owner;

    public TimeoutWaitFilter(CacheManager owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int a(BaseDanmaku danmaku) {
        Object lock;
        switch (mode) {
            case 0: {
                if (danmaku.isOutside()) {
                    owner.discard(danmaku);
                    return 2;
                }
                return 0;
            } default: {
                if (danmaku.isTimeOut()) {
                    // Dereferences renderer.flags, so a null there throws NullPointerException
                    // before any wait.
                    owner.scheduler.renderer.flags.getClass();
                    CacheManager owner;
                    owner = this.owner;
                    if (!owner.finished) {
                        lock = owner.scheduler.lock;
                        synchronized (lock) {
                            try {
                                owner = this.owner;
                                owner.scheduler.lock.wait(30L);
                            }
                            catch (InterruptedException e) {
                                ((Throwable)e).printStackTrace();
                                // An interrupt returns 1 and leaves the item undiscarded.
                                return 1;
                            }
                        }
                    }
                    owner.discard(danmaku);
                    return 2;
                }
                return 1;
            }
        }
    }
}
