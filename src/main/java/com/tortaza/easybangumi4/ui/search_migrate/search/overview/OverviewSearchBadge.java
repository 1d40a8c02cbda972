/*
 * Routes a two-argument invoke to one of six content functions spread across four classes. Each
 * target receives the same two captured ints, plus the invoke arguments cast to i_2 and int. The
 * kind fixed at construction picks the target, so this one class serves call sites that differ
 * only in which function they reach.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.component.V2CountBadgeKt;
import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabsKt;
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyScreenAdaptersKt;
import com.tortaza.easybangumi4.v2.ui.search.OverviewSearchV1CopyV2Kt;

import yb.p;

public final class OverviewSearchBadge implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Passed through untouched as the first int of the target, as second is for the second. Their
     * meaning belongs to whichever function runs.
     */
    public final int first;
    public final int second;

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = kind;
        i_2 composer = (i_2) obj;
        // Unboxing throws NullPointerException when changed is null, and ClassCastException when
        // it is not an Integer.
        int intValue = (Integer) changed;
        // Cases run from 4 down to 0. Any value outside 0 to 4, such as 5 or -1, reaches
        // countLabelContentV2.
        switch (i) {
            case 4:
                return LegacyScreenAdaptersKt.legacyAdapterFallback(first, second, composer, intValue);
            case 3:
                return LegacyScreenAdaptersKt.legacyAdapterContent(first, second, composer, intValue);
            case 2:
                return V2ScrollableTabsKt.scrollableTabsContent(first, second, composer, intValue);
            case 1:
                return V2CountBadgeKt.countBadgeContent(first, second, composer, intValue);
            case 0:
                return OverviewSearchKt.countLabelContent(first, second, composer, intValue);
            default:
                return OverviewSearchV1CopyV2Kt.countLabelContentV2(first, second, composer, intValue);
        }
    }

    public OverviewSearchBadge(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
