/*
 * Pairs a captured query with one input. An OverviewResult goes to resultWithKeyword for kind 0,
 * or a u goes to describeSemantics otherwise.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.ui.semantics.u;

import yb.l_2;

public final class OverviewSearchFilter implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Both kinds use the same string; only the type of the second argument changes.
     */
    public final String query;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return OverviewSearchKt.resultWithKeyword(query, (OverviewResult) value);
            default:
                return OverviewSearchKt.describeSemantics(query, (u) value);
        }
    }

    public OverviewSearchFilter(String query, int kind) {
        this.kind = kind;
        this.query = query;
    }
}
