/*
 * Supplies a two-argument invoke that calls one of two top app bar functions, the migrate one or
 * the history one, with the same five captured values plus the composer and change value it
 * receives. Which function is used depends only on which constructor built the object.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.material3.g4_2;
import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;

import yb.a_2;
import yb.p;

public final class MigrateComposableRouter implements p {
    public final int selector;
    public final int flags;
    public final g4_2 colors;
    public final a_2 onClickAction;
    public final a_2 onLongClickAction;
    public final int limit;

    /**
     * Taking the int first selects the history bar (selector 1), while the overload below takes
     * the colors first and selects the migrate bar, so swapping the first two arguments changes
     * which bar is drawn.
     */
    public MigrateComposableRouter(int flags, g4_2 colors, a_2 onClickAction, a_2 onLongClickAction, int limit) {
        this.selector = 1;
        this.flags = flags;
        this.colors = colors;
        this.onClickAction = onClickAction;
        this.onLongClickAction = onLongClickAction;
        this.limit = limit;
    }

    public MigrateComposableRouter(g4_2 colors, int flags, a_2 onClickAction, a_2 onLongClickAction, int limit) {
        this.selector = 0;
        this.colors = colors;
        this.flags = flags;
        this.onClickAction = onClickAction;
        this.onLongClickAction = onLongClickAction;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                int migrateFlags = this.flags;
                // The composer argument is cast to i_2 and changed to Integer, and a value of any
                // other type throws ClassCastException here.
                return MigrateKt.recomposeMigrateTopAppBar(migrateFlags, this.colors, this.onClickAction, this.onLongClickAction, this.limit, (i_2) composer, (Integer) changed);
            default:
                int historyFlags = this.flags;
                return HistoryV2Kt.recomposeHistoryTopAppBar(historyFlags, this.colors, this.onClickAction, this.onLongClickAction, this.limit, (i_2) composer, (Integer) changed);
        }
    }
}
