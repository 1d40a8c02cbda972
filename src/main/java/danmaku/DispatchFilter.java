/*
 * Applies one of three per-item behaviours through a single filter callback, chosen by mode, and
 * casts target to WaitState, Scheduler or DrawListener to match. A target of the wrong type for
 * its mode throws ClassCastException. Mode 0 prepares items ahead of drawing, mode 1 hands live
 * items to the scheduler, and any other mode reports visible items to a listener.
 */
package danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.h;
import render.DrawListener;
import render.Renderer;

public final class DispatchFilter extends h {
    public final int mode;
    public final Object target;

    public DispatchFilter(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int a(BaseDanmaku danmaku) {
        switch (mode) {
            case 0: {
                WaitState state = (WaitState) target;
                boolean cancelled = state.cancelled;
                Scheduler scheduler = state.owner.scheduler;
                // Returns 1 at once when the wait state is cancelled or disabled, before any work
                // is done on the item.
                if (cancelled || state.disabled) {
                    return 1;
                }
                if (!danmaku.hasPassedFilter()) {
                    Renderer renderer = scheduler.renderer;
                    renderer.filters.filter(danmaku, 0, 0, null, true, renderer);
                }
                if (danmaku.isFiltered()) {
                    return 0;
                }
                // Measuring runs before preparing; items that have already passed the filters or
                // been prepared skip those steps.
                if (!danmaku.isMeasured()) {
                    danmaku.measure(scheduler.context, true);
                }
                if (danmaku.isPrepared()) {
                    return 0;
                }
                danmaku.prepare(scheduler.context, true);
                return 0;
            }
            case 1: {
                Scheduler scheduler = (Scheduler) target;
                if (danmaku.isLive) {
                    scheduler.dispatch(danmaku);
                    return 2;
                }
                return 0;
            }
            default: {
                DrawListener listener = (DrawListener) target;
                if (danmaku.isShown() && !danmaku.isOutside()) {
                    listener.onDraw(danmaku);
                }
                return 0;
            }
        }
    }
}
