/*
 * A one-argument callback that sends a value to one of three handlers. For types 0 and 1, a
 * verification exception goes to requestVerification or handleVerification together with a
 * Function2 and a LazyPagingItems. For any other type, a CartoonCover goes to toggleStar with a
 * CoverStarViewModel and a HapticFeedback.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.gather;

import com.tortaza.easybangumi4.v2.ui.search.GatherSearchV1CopyV2Kt;
import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * content and receiver change type with type. For 0 and 1 they are a kotlin.jvm.functions.Function2 and a b_2 and value is a
 * SearchNeedVerificationBusinessException; otherwise they are a CoverStarViewModel and an l0.a_2
 * and value is a CartoonCover.
 */
public final class GatherSearchErrorHandler implements Function1<Object, Object> {
    public final Object content;
    public final Object receiver;
    public final int type;

    /**
     * content and receiver are stored as Object so that one class can carry both shapes; the casts
     * in invoke decide what each must be for the chosen type.
     */
    public GatherSearchErrorHandler(Object content, int type, Object receiver) {
        this.type = type;
        this.content = content;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return GatherSearchV1CopyV2Kt.requestVerification((kotlin.jvm.functions.Function2) this.content, (androidx.paging.compose.LazyPagingItems) this.receiver,
                        (SearchNeedVerificationBusinessException) value);
            case 1:
                return GatherSearchV1CopyV2Kt.handleVerification((kotlin.jvm.functions.Function2) this.content, (androidx.paging.compose.LazyPagingItems) this.receiver,
                        (SearchNeedVerificationBusinessException) value);
            default:
                // In this branch content is the star view model and receiver the haptic feedback;
                // toggleStar takes the cover in the middle position, not last.
                CoverStarViewModel coverStarModel = (CoverStarViewModel) this.content;
                androidx.compose.ui.hapticfeedback.HapticFeedback callback = (androidx.compose.ui.hapticfeedback.HapticFeedback) this.receiver;
                return NormalSearchPageV1CopyV2Kt.toggleStar(coverStarModel, (CartoonCover) value, callback);
        }
    }
}
