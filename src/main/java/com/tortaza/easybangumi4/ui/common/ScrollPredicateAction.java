/*
 * Answers, as a boxed Boolean, whether a grid, staggered grid or list has scrolled past a given
 * item index, using the matching FastScrollToTopFabKt helper.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollPredicateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    /**
     * Declared as the common ScrollableState type; invoke casts it to the concrete state the
     * variant requires.
     */
    public final ScrollableState state;
    public final int index;

    public ScrollPredicateAction(ScrollableState state, int index, int variant) {
        this.variant = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ScrollableState state = this.state;
        int index = this.index;
        // Variant 0 expects a LazyGridState, 1 a LazyStaggeredGridState and every other value a
        // LazyListState; a mismatched state throws ClassCastException on each call.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(FastScrollToTopFabKt.isGridScrolledPast((LazyGridState) state, index));
            case 1:
                return Boolean.valueOf(FastScrollToTopFabKt.isStaggeredGridScrolledPast((LazyStaggeredGridState) state, index));
            default:
                return Boolean.valueOf(FastScrollToTopFabKt.isListScrolledPast((LazyListState) state, index));
        }
    }
}
