/*
 * Three zero-argument actions over two untyped captured objects, chosen by kind. Kind 0 passes a
 * V2OverviewPage and a List to onPageClick. Kind 1 passes a Function1 and a Source to
 * selectSource. Any other kind passes a CoroutineScope and a NormalSearchViewModel to
 * refreshSearchState.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.plugin.api.Source;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel;

import java.util.List;

public final class SearchThunk implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Holds a page, a callback or a coroutine scope, depending on kind.
     */
    public final Object $gatherFastScrollTarget;
    public final Object $normalViewModel;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    public SearchThunk(Object gatherFastScrollTarget, int kind, Object normalViewModel) {
        this.kind = kind;
        this.$gatherFastScrollTarget = gatherFastScrollTarget;
        this.$normalViewModel = normalViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OverviewSearchV1CopyV2Kt.onPageClick((V2OverviewPage) this.$gatherFastScrollTarget, (List) this.$normalViewModel);
            case 1:
                return OverviewSearchV1CopyV2Kt.selectSource((kotlin.jvm.functions.Function1) this.$gatherFastScrollTarget, (Source) this.$normalViewModel);
            default:
                return NormalSearchPageV1CopyV2Kt.refreshSearchState((kotlinx.coroutines.CoroutineScope) this.$gatherFastScrollTarget, (NormalSearchViewModel) this.$normalViewModel);
        }
    }
}
