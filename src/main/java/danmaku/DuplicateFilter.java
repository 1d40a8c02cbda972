/*
 * Scans cached danmaku for one whose drawing cache can serve a reference item and stores it in
 * matched. An exact match on paint size, colours, text and tag wins. Otherwise, when allowMovement
 * is false, a timed-out item is accepted if its unrecycled cache is at least the reference size
 * and at most tolerance larger. count caps how many items are inspected.
 */
package danmaku;

import consumer.ResultConsumer;
import geometry.Size;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDrawingCache;
import render.CacheEntry;

public final class DuplicateFilter extends ResultConsumer {
    public int count;
    public final boolean allowMovement;
    public final int maxCount;
    public final BaseDanmaku reference;
    public final int tolerance;
    public BaseDanmaku matched;

    public DuplicateFilter(int maxCount, BaseDanmaku reference, boolean allowMovement, int tolerance) {
        this.maxCount = maxCount;
        this.reference = reference;
        this.allowMovement = allowMovement;
        this.tolerance = tolerance;
        count = 0;
    }

    @Override
    public final int a(BaseDanmaku danmaku) {
        // count increases on every call; with maxCount 3, the first three calls inspect an item
        // and every later call returns 1 without checking.
        if (count++ < maxCount) {
            IDrawingCache cache = danmaku.getDrawingCache();
            if (cache != null) {
                CacheEntry entry = (CacheEntry) cache;
                if (entry.get() != null) {
                    float cx = danmaku.paintWidth;
                    BaseDanmaku ref = reference;
                    if (cx == ref.paintWidth && danmaku.paintHeight == ref.paintHeight
                            && danmaku.underlineColor == ref.underlineColor
                            && danmaku.borderColor == ref.borderColor
                            && danmaku.textColor == ref.textColor
                            && danmaku.text.equals(ref.text)
                            && danmaku.tag == ref.tag) {
                        matched = danmaku;
                        return 1;
                    }
                    // With allowMovement false, a cached item that does not match and has not
                    // timed out returns 1 at once.
                    if (!allowMovement) {
                        if (!danmaku.isTimeOut()) {
                            return 1;
                        }
                        if (!entry.isRecycled()) {
                            // Reuse a cache whose size exceeds the reference by at most the tolerance
                            Size pos = entry.size;
                            float dx = pos.width - ref.paintWidth;
                            float dy = pos.height - ref.paintHeight;
                            // Example: with a 100x40 reference and tolerance 10, a 108x45 cache
                            // matches, while a 95x40 cache gives dx -5 and falls through to return
                            // 0.
                            if (dx >= 0.0F && dx <= (float) tolerance && dy >= 0.0F && dy <= (float) tolerance) {
                                matched = danmaku;
                                return 1;
                            }
                        }
                    }
                }
            }
            return 0;
        }
        return 1;
    }
}
