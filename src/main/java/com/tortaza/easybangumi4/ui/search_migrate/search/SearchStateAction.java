package com.tortaza.easybangumi4.ui.search_migrate.search;

import yb.l_2;

/**
 * source must match type: an l_2 for 0, an androidx.navigation.x for 1, and a SearchViewModel
 * otherwise, or the cast throws.
 */
public final class SearchStateAction implements yb.a_2 {
    public final Object source;
    public final int type;

    public SearchStateAction(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // yb.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchKt$SearchTopAppBar$3.onClearQuery((l_2) this.source);
            case 1:
                return SearchKt.navigateBack((androidx.navigation.x) this.source);
            default:
                return SearchKt.retrySearch((SearchViewModel) this.source);
        }
    }
}
