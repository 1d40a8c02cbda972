/*
 * Provides a one-argument callback whose work depends on kind. Kinds 0 and 1 pass a
 * SearchNeedVerificationBusinessException to onRefreshVerification or onAppendVerification, along
 * with a NormalSearchViewModel and LazyPagingItems. Any other kind passes a CartoonCover to
 * toggleStar, along with a CoverStarViewModel and a HapticFeedback. The two stored fields change
 * type with kind, and invoke casts them without checking.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;
import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import kotlin.jvm.functions.Function1;

public final class NormalSearchErrorHandler implements Function1<Object, Object> {
    /**
     * Holds a NormalSearchViewModel for kinds 0 and 1 and a CoverStarViewModel for any other kind.
     */
    public final ViewModel owner;
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Despite its name, this holds a HapticFeedback instead of paging items when kind is neither 0
     * nor 1.
     */
    public final Object pagingState;

    @Override
    public final Object invoke(Object value) {
        // Kind 2, like any value other than 0 or 1, reaches toggleStar, where the incoming value
        // must be a CartoonCover.
        switch (kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.onRefreshVerification((NormalSearchViewModel) owner, (androidx.paging.compose.LazyPagingItems) pagingState, (SearchNeedVerificationBusinessException) value);
            case 1:
                return NormalSearchPageV1CopyV2Kt.onAppendVerification((NormalSearchViewModel) owner, (androidx.paging.compose.LazyPagingItems) pagingState, (SearchNeedVerificationBusinessException) value);
            default:
                return NormalSearchPageV1CopyV2Kt.toggleStar((CoverStarViewModel) owner, (CartoonCover) value, (androidx.compose.ui.hapticfeedback.HapticFeedback) pagingState);
        }
    }

    public NormalSearchErrorHandler(ViewModel owner, Object pagingState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pagingState = pagingState;
    }
}
