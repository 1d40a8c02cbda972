/*
 * A two-argument Compose callback that carries a modifier, a search view model, a boolean state,
 * padding and a result state. When invoked, it passes these with the composer and Integer change
 * mask to gatherSearchRestart for type 0 or overviewSearchRestart otherwise.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.gather;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.overview.OverviewSearchKt;

import yb.p;

public final class GatherSearchContent implements p {
    public final t_2 modifier;
    public final int padding;
    public final SearchViewModel searchModel;
    public final boolean searchState;
    public final int type;
    public final int resultState;

    /**
     * Both targets take the stored values in this constructor order; type only picks the branch
     * and is never forwarded.
     */
    public GatherSearchContent(t_2 modifier, SearchViewModel searchModel, boolean searchState, int padding, int resultState, int type) {
        this.type = type;
        this.modifier = modifier;
        this.searchModel = searchModel;
        this.searchState = searchState;
        this.padding = padding;
        this.resultState = resultState;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        // Both branches cast the two arguments the same way, so composerArg must be an i_2 and
        // changedArg an Integer whichever target runs.
        switch (type) {
            case 0:
                i_2 gatherComposer = (i_2) composerArg;
                int gatherChanged = ((Integer) changedArg).intValue();
                return GatherSearchKt.gatherSearchRestart(this.modifier, this.searchModel, this.searchState, this.padding, this.resultState, gatherComposer, gatherChanged);
            default:
                i_2 overviewComposer = (i_2) composerArg;
                int overviewChanged = ((Integer) changedArg).intValue();
                return OverviewSearchKt.overviewSearchRestart(this.modifier, this.searchModel, this.searchState, this.padding, this.resultState, overviewComposer, overviewChanged);
        }
    }
}
