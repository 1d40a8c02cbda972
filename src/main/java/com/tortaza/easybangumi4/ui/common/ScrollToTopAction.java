/*
 * Forms a no-argument action that hands a coroutine scope, the scrollable state cast to its
 * concrete type and an onScrolled callback to the FastScrollToTopFabKt scroll-to-top helper for a
 * grid, staggered grid or list.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollToTopAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    /**
     * The scope is only passed through to the helper; this class launches nothing itself.
     */
    public final CoroutineScope scope;
    public final ScrollableState state;
    public final kotlin.jvm.functions.Function0 onScrolled;

    public ScrollToTopAction(CoroutineScope scope, ScrollableState state, kotlin.jvm.functions.Function0 onScrolled, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.onScrolled = onScrolled;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.scope;
        kotlin.jvm.functions.Function0 onScrolled = this.onScrolled;
        // Variant 0 is for LazyGridState, 1 for LazyStaggeredGridState and anything else for
        // LazyListState; the cast happens on each invoke, so a mismatch surfaces only when the
        // action runs.
        switch (this.variant) {
            case 0:
                return FastScrollToTopFabKt.scrollGridToTop(scope, (LazyGridState) this.state, onScrolled);
            case 1:
                return FastScrollToTopFabKt.scrollStaggeredGridToTop(scope, (LazyStaggeredGridState) this.state, onScrolled);
            default:
                return FastScrollToTopFabKt.scrollListToTop(scope, (LazyListState) this.state, onScrolled);
        }
    }
}
