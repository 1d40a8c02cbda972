/*
 * Defers a zero-argument call on one captured object. Kinds 0 and 1 call refreshSourcePage or
 * retrySource on an OverviewSourcePage, and any other kind calls selectAllSource on an l_2.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import yb.a_2;
import yb.l_2;

public final class OverviewSearchSourceAction implements a_2 {
    /**
     * Holds an OverviewSourcePage for kinds 0 and 1 and an l_2 otherwise.
     */
    public final Object source;
    // Selects which lambda body this instance runs.
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OverviewSearchKt.refreshSourcePage((OverviewSourcePage) source);
            case 1:
                return OverviewSearchKt$OverviewSearch$5$2$1$13.retrySource((OverviewSourcePage) source);
            default:
                return OverviewSearchKt$OverviewSourceRail$1$1$1.selectAllSource((l_2) source);
        }
    }

    public OverviewSearchSourceAction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
