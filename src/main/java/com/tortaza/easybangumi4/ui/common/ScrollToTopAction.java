package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.lazy.staggeredgrid.w;

/**
 * Starts scroll-to-top for one of three container types in scope and passes onScrolled along.
 * state must match variant (0 grid, 1 staggered grid, anything else list), or the cast throws
 * ClassCastException.
 */
public final class ScrollToTopAction implements yb.a_2 {
    public final int variant;
    public final jc.c_2 scope;
    public final androidx.compose.foundation.gestures.n0_2 state;
    public final yb.a_2 onScrolled;

    public ScrollToTopAction(jc.c_2 scope, androidx.compose.foundation.gestures.n0_2 state, yb.a_2 onScrolled, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.onScrolled = onScrolled;
    }

    @Override
    public final Object invoke() {
        jc.c_2 scope = this.scope;
        yb.a_2 onScrolled = this.onScrolled;
        switch (this.variant) {
            case 0:
                return FastScrollToTopFabKt.scrollGridToTop(scope, (androidx.compose.foundation.lazy.grid.c0_2) this.state, onScrolled);
            case 1:
                return FastScrollToTopFabKt.scrollStaggeredGridToTop(scope, (w) this.state, onScrolled);
            default:
                return FastScrollToTopFabKt.scrollListToTop(scope, (androidx.compose.foundation.lazy.p) this.state, onScrolled);
        }
    }
}
