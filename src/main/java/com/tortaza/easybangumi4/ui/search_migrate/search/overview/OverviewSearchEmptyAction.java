/*
 * A stateless a_2 whose invoke returns whatever noAction returns.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import yb.a_2;

public final class OverviewSearchEmptyAction implements a_2 {
    @Override
    public final Object invoke() {
        return OverviewSearchKt.noAction();
    }
}
