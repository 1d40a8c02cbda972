/*
 * Evicts items from a CacheManager once offset plus the manager's size exceeds its limit.
 * Timed-out or filtered items are discarded and return 2.
 */
package danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.h;

public final class LateFilter extends h {
    public final CacheManager owner;
    public final int offset;
    public final boolean keepIfFiltered;

    public LateFilter(CacheManager owner, int offset, boolean keepIfFiltered) {
        this.owner = owner;
        this.offset = offset;
        this.keepIfFiltered = keepIfFiltered;
    }

    @Override
    public final int a(BaseDanmaku danmaku) {
        CacheManager owner = this.owner;
        if (owner.finished) {
            return 1;
        }
        // Example: offset 5, size 100 and limit 100 give 105, which is over the limit; with room
        // left, or once the manager is finished, the filter returns 1.
        if (offset + owner.size > owner.limit) {
            if (danmaku.isTimeOut() || danmaku.isFiltered()) {
                owner.discard(danmaku);
                return 2;
            }
            if (keepIfFiltered) {
                return 1;
            }
            return 0;
        }
        return 1;
    }
}
