/*
 * Keyword callback bound to a SearchViewModel: kind 0 passes the string to updateKeyword, and any
 * other kind passes it to submitKeyword.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel;

public final class SearchQueryHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final SearchViewModel viewModel;

    public SearchQueryHandler(SearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object keyword) {
        // The argument must be a String or null, and any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SearchV2Kt.updateKeyword(this.viewModel, (String) keyword);
            default:
                return SearchV2Kt.submitKeyword(this.viewModel, (String) keyword);
        }
    }
}
