/*
 * A one-argument callback that routes a value from the search UI to a SearchV2Kt handler chosen by
 * type: query change, submit, mode change, history query, or forwarding to another callback.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import kotlin.jvm.functions.Function1;

/**
 * The receiver's type depends on type: it is a SearchViewModel for 0 to 3 and an kotlin.jvm.functions.Function1 for any other
 * value.
 */
public final class SearchStringHandler implements Function1<Object, Object> {
    public final Object receiver;
    public final int type;

    public SearchStringHandler(Object receiver, int type) {
        this.type = type;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // value must be a String for every type except 2, which casts it to SearchMode; a mismatch
        // throws ClassCastException before any handler runs.
        switch (this.type) {
            case 0:
                return SearchV2Kt.onQueryChange((SearchViewModel) this.receiver, (String) value);
            case 1:
                return SearchV2Kt.onQuerySubmit((SearchViewModel) this.receiver, (String) value);
            case 2:
                return SearchV2Kt.onModeChange((SearchViewModel) this.receiver, (SearchMode) value);
            case 3:
                return SearchV2Kt.onHistoryQuery((SearchViewModel) this.receiver, (String) value);
            default:
                return SearchV2Kt.forwardQuery((String) value, (kotlin.jvm.functions.Function1) this.receiver);
        }
    }
}
