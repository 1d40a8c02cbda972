package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import java.util.List;

import yb.a_2;

/**
 * Runs one of three actions chosen by kind, and state must match the type that branch casts to.
 */
public final class NormalSearchThunk implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NormalSearchKt.retryPaging((androidx.paging.compose.b_2) state);
            case 1:
                return NormalSearchKt.refreshPaging((androidx.paging.compose.b_2) state);
            // Every kind other than 0 and 1 lands here, so state must then be a List.
            default:
                return NormalSearchKt.listSnapshot((List) state);
        }
    }

    /**
     * State comes first and kind second, the reverse of the field order.
     */
    public NormalSearchThunk(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
