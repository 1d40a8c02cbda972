/*
 * Callback run with a verification exception for one overview page. It forwards the stored gather
 * view model, keyword and page with the exception to retryVerification and returns its result. It
 * has one behaviour and no kind switch.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

public final class VerificationRetryHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final GatherSearchViewModel $gatherViewModel;
    public final String $keyword;
    public final V2OverviewPage page;

    public VerificationRetryHandler(V2OverviewPage page, GatherSearchViewModel gatherViewModel, String keyword) {
        this.$gatherViewModel = gatherViewModel;
        this.$keyword = keyword;
        this.page = page;
    }

    @Override
    public final Object invoke(Object exception) {
        // The order here differs from the constructor: view model, keyword, page, then the
        // exception cast from the argument.
        return OverviewSearchV1CopyV2Kt.retryVerification(this.$gatherViewModel, this.$keyword, this.page, (SearchNeedVerificationBusinessException) exception);
    }
}
