package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.lazy.staggeredgrid.w;

/**
 * Tells whether a lazy container has scrolled past index. state is stored as the common gestures
 * type and cast back per variant: 0 grid, 1 staggered grid, anything else list. A mismatched pair
 * throws ClassCastException.
 */
public final class ScrollPredicateAction implements yb.a_2 {
    public final int variant;
    public final androidx.compose.foundation.gestures.n0_2 state;
    public final int index;

    public ScrollPredicateAction(androidx.compose.foundation.gestures.n0_2 state, int index, int variant) {
        this.variant = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        androidx.compose.foundation.gestures.n0_2 state = this.state;
        int index = this.index;
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(FastScrollToTopFabKt.isGridScrolledPast((androidx.compose.foundation.lazy.grid.c0_2) state, index));
            case 1:
                return Boolean.valueOf(FastScrollToTopFabKt.isStaggeredGridScrolledPast((w) state, index));
            default:
                return Boolean.valueOf(FastScrollToTopFabKt.isListScrolledPast((androidx.compose.foundation.lazy.p) state, index));
        }
    }
}
