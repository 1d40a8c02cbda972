/*
 * Replays a search tab body as a two-argument (composer, changed) lambda. It stores a ColumnScope,
 * a SearchViewModel and a change mask. invoke forwards these with the composer and the unboxed
 * changed flags to the gather tab for kind 0, or to the overview tab for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel;

public final class SearchTabContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $$changed;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final androidx.compose.foundation.layout.ColumnScope padding;
    public final SearchViewModel viewModel;

    public SearchTabContentLambda(androidx.compose.foundation.layout.ColumnScope padding, SearchViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.padding = padding;
        this.viewModel = viewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Unboxing a null changed argument throws NullPointerException before any branch runs.
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return GatherSearchV1CopyV2Kt.recomposeGatherSearch(this.padding, this.viewModel, this.$$changed, composer, intValue);
            default:
                return OverviewSearchV1CopyV2Kt.recomposeOverviewSearch(this.padding, this.viewModel, this.$$changed, composer, intValue);
        }
    }
}
