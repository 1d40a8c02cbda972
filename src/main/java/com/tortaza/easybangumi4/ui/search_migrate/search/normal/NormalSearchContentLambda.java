/*
 * Wraps a call to normalSearchContent or its V2 counterpart normalSearchContentV2 in an object
 * that implements p, so it can go wherever a two-argument invoke is expected. The constructor
 * captures the padding, keyword, view model and count, and invoke later adds its own two arguments
 * and forwards all six in one fixed order.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel;
import com.tortaza.easybangumi4.v2.ui.search.NormalSearchV1CopyV2Kt;

import yb.p;

public final class NormalSearchContentLambda implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final int count;
    public final SearchViewModel viewModel;
    public final t_2 paddingValues;
    public final String keyword;

    /**
     * Arguments arrive in a different order from the fields, and kind comes last. No value of kind
     * is rejected.
     */
    public NormalSearchContentLambda(t_2 paddingValues, String keyword, SearchViewModel viewModel, int count, int kind) {
        this.kind = kind;
        this.paddingValues = paddingValues;
        this.keyword = keyword;
        this.viewModel = viewModel;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 runs normalSearchContent. Every other value, for example 1 or -5, falls through
        // to the V2 function.
        switch (kind) {
            case 0:
                Object content;
                // The casts throw ClassCastException if the first argument is not an i_2 or the
                // second is not an Integer.
                content = NormalSearchKt.normalSearchContent(paddingValues, keyword, viewModel, count, (i_2) composer, (Integer) changed);
                return content;
            default:
                Object copyContent;
                copyContent = NormalSearchV1CopyV2Kt.normalSearchContentV2(paddingValues, keyword, viewModel, count, (i_2) composer, (Integer) changed);
                return copyContent;
        }
    }
}
