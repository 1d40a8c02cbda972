/*
 * Defers one of two zero-argument calls over three captured objects. Kind 0 passes a
 * SearchNeedVerificationBusinessException, an l_2 and an OverviewSourcePage to
 * onVerificationRequired. Any other kind passes a CoverStarViewModel, a CartoonCover and an l0.a_2
 * to toggleCoverStar.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import yb.a_2;
import yb.l_2;

public final class OverviewSearchAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * The three fields have no fixed type. Invoke casts them according to kind, so a mismatch
     * shows up only when the action runs, as a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OverviewSearchKt$OverviewAppendState$2.onVerificationRequired((SearchNeedVerificationBusinessException) first, (l_2) second, (OverviewSourcePage) third);
            default:
                return OverviewSearchKt$OverviewSearch$5$2$1$11.toggleCoverStar((CoverStarViewModel) first, (CartoonCover) second, (l0.a_2) third);
        }
    }

    public OverviewSearchAction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
