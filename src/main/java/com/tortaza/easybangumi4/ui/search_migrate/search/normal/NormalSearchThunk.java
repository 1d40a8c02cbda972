/*
 * Defers one of three zero-argument calls on a single captured state object. Kinds 0 and 1 call
 * retryPaging or refreshPaging on LazyPagingItems, and any other kind calls listSnapshot on a
 * List.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NormalSearchThunk implements Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Its runtime type must match kind, because invoke casts it without checking.
     */
    public final Object state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.retryPaging((androidx.paging.compose.LazyPagingItems) state);
            case 1:
                return NormalSearchPageV1CopyV2Kt.refreshPaging((androidx.paging.compose.LazyPagingItems) state);
            // Any kind other than 0 or 1 lands here, so state must then be a List.
            default:
                return NormalSearchPageV1CopyV2Kt.listSnapshot((List) state);
        }
    }

    public NormalSearchThunk(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
