/*
 * Maps one input to a value through one of nine OverviewSearchKt functions chosen by kind, and
 * holds no state besides kind. Kinds 0 to 2 read an OverviewResult, kind 3 reads an
 * OverviewVerificationItem, and kinds 4 to 7 read an n_2. Any other kind passes a u to
 * clearSemantics.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.foundation.lazy.grid.n_2;
import androidx.compose.ui.semantics.u;

import yb.l_2;

public final class OverviewSearchSelector implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        Object result;
        // The input is cast without checking, so each kind must be paired with the input type its
        // case expects. For example, kind 4 given an OverviewResult throws ClassCastException.
        switch (kind) {
            case 0:
                result = OverviewSearchKt.resultKey((OverviewResult) value);
                return result;
            case 1:
                result = OverviewSearchKt.resultType((OverviewResult) value);
                return result;
            case 2:
                result = OverviewSearchKt.resultLabel((OverviewResult) value);
                return result;
            case 3:
                result = OverviewSearchKt.verificationKey((OverviewVerificationItem) value);
                return result;
            case 4:
                result = OverviewSearchKt.headerSpan((n_2) value);
                return result;
            case 5:
                result = OverviewSearchKt.titleSpan((n_2) value);
                return result;
            case 6:
                result = OverviewSearchKt.footerSpan((n_2) value);
                return result;
            case 7:
                result = OverviewSearchKt.dividerSpan((n_2) value);
                return result;
            default:
                result = OverviewSearchKt.clearSemantics((u) value);
                return result;
        }
    }

    public OverviewSearchSelector(int kind) {
        this.kind = kind;
    }
}
