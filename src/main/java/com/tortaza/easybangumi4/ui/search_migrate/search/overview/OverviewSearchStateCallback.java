/*
 * Applies a captured state to one argument. Kind 0 passes an e2_2 and an OverviewResult to
 * onResultSelected, and kind 1 passes an Integer and a List to itemAt. Any other kind passes a
 * z0_2 and a String to updateKeyword.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import java.util.List;

import yb.l_2;

public final class OverviewSearchStateCallback implements l_2 {
    public final Object state;
    // Selects which lambda body this instance runs.
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return OverviewSearchKt.onResultSelected((e2_2) state, (OverviewResult) value);
            case 1:
                // Here state goes second, after the incoming index, unlike in the other two cases.
                return OverviewSearchKt.itemAt((Integer) value, (List) state);
            default:
                return OverviewSearchKt.updateKeyword((z0_2) state, (String) value);
        }
    }

    public OverviewSearchStateCallback(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
