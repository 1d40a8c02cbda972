/*
 * Binds a GatherSearchViewModel, a query string and an OverviewSourcePage. A later
 * SearchNeedVerificationBusinessException is then passed together with them to
 * onSourceVerification.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

import yb.l_2;

public final class OverviewSearchDialog implements l_2 {
    public final GatherSearchViewModel gatherViewModel;
    public final String query;
    public final OverviewSourcePage sourcePage;

    /**
     * The constructor takes sourcePage first, but invoke forwards the view model, the query and
     * then the page.
     */
    public OverviewSearchDialog(OverviewSourcePage sourcePage, GatherSearchViewModel gatherViewModel, String query) {
        this.gatherViewModel = gatherViewModel;
        this.query = query;
        this.sourcePage = sourcePage;
    }

    @Override
    public final Object invoke(Object error) {
        // An argument that is not a SearchNeedVerificationBusinessException throws
        // ClassCastException.
        return OverviewSearchKt$OverviewSearch$5$2$1$13.onSourceVerification(this.gatherViewModel, this.query, this.sourcePage, (SearchNeedVerificationBusinessException) error);
    }
}
