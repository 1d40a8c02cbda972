package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.search.SearchV2Kt;
import kotlin.jvm.functions.Function1;

/**
 * source must match type: an kotlin.jvm.functions.Function1 for 0, an androidx.navigation.x for 1, and a SearchViewModel
 * otherwise, or the cast throws.
 */
public final class SearchStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final Object source;
    public final int type;

    public SearchStateAction(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchV2Kt.onClearQuery((kotlin.jvm.functions.Function1) this.source);
            case 1:
                return SearchV2Kt.navigateBack((androidx.navigation.NavHostController) this.source);
            default:
                return SearchV2Kt.retrySearch((SearchViewModel) this.source);
        }
    }
}
