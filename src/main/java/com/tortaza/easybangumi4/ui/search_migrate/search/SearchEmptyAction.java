package com.tortaza.easybangumi4.ui.search_migrate.search;

import yb.l_2;

/**
 * Forwards query to onSubmit; type 0 goes through the empty page, and any other value goes through
 * the top bar.
 */
public final class SearchEmptyAction implements yb.a_2 {
    public final l_2 onSubmit;
    public final String query;
    public final int type;

    public SearchEmptyAction(int type, String query, l_2 onSubmit) {
        this.type = type;
        this.onSubmit = onSubmit;
        this.query = query;
    }

    @Override // yb.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchKt$SearchEmptyPage$1$1$2$1$1.submitQuery(this.query, this.onSubmit);
            default:
                return SearchKt$SearchTopAppBar$3.submitTopBarQuery(this.query, this.onSubmit);
        }
    }
}
