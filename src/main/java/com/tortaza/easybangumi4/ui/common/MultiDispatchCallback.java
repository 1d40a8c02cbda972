/*
 * Provides one-argument callbacks that carry no captured state: the variant alone picks which
 * helper receives the argument, after a cast to that helper's parameter type. The helpers cover a
 * gradient image layer, drag defaults, scroll-to-top enter and exit offsets, lazy grid spans,
 * pull-refresh semantics, preference value formatting and source bundle keys.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;

public final class MultiDispatchCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;

    public MultiDispatchCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts value, so an argument of the wrong type throws ClassCastException; any
        // variant above 12, or below 0, treats value as a SourceBundle.
        switch (this.variant) {
            case 0:
                return GradientImageKt$GradientImage$1.applyGraphicsLayer((androidx.compose.ui.graphics.g0_2) value);
            case 1:
                return EasyDragGestureKt.defaultOnDragStart((g0.c_2) value);
            case 2:
                return EasyDragGestureKt.defaultOnDown((g0.c_2) value);
            case 3:
                return FastScrollToTopFabKt.enterOffset((Integer) value);
            case 4:
                return FastScrollToTopFabKt.exitOffset((Integer) value);
            case 5:
                return LazyPagingKt.footerSpan((androidx.compose.foundation.lazy.grid.n_2) value);
            case 6:
                return LazyPagingKt.headerSpan((androidx.compose.foundation.lazy.grid.n_2) value);
            case 7:
                return MD3PullRefreshIndicatorKt.applySemantics((androidx.compose.ui.semantics.u) value);
            case 8:
                return PreferenceKt.formatStringValue((String) value);
            case 9:
                return PreferenceKt.formatIntValue((Integer) value);
            case 10:
                return PreferenceKt.formatLongValue((Long) value);
            case 11:
                return PreferenceKt.describeIntValue((Integer) value);
            case 12:
                return PreferenceKt.describeLongValue((Long) value);
            default:
                return SourceContainerKt.sourceBundleKey((SourceBundle) value);
        }
    }
}
