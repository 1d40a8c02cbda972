/*
 * Defers one of three zero-argument calls over two captured objects. Kind 0 passes an x and a
 * CartoonCover to openCover. Kind 1 passes an OverviewSourcePage and a List to selectPage. Any
 * other kind passes an l_2 and a Source to selectSource.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.navigation.x;

import com.tortaza.easybangumi4.plugin.api.Source;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import java.util.List;

import yb.a_2;
import yb.l_2;

public final class OverviewSearchNavAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Its type depends on kind, and so does the type of second. Invoke casts both without
     * checking.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OverviewSearchKt$OverviewSearch$5$2$1$11.openCover((x) first, (CartoonCover) second);
            case 1:
                return OverviewSearchKt$OverviewSearch$5$2$1$15.selectPage((OverviewSourcePage) first, (List) second);
            default:
                return OverviewSearchKt$OverviewSourceRail$1$1$3.selectSource((l_2) first, (Source) second);
        }
    }

    public OverviewSearchNavAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
