package com.tortaza.easybangumi4.ui.search_migrate.search.gather;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import yb.l_2;
import yb.p;

/**
 * content and receiver change type with type. For 0 and 1 they are a p and a b_2 and value is a
 * SearchNeedVerificationBusinessException; otherwise they are a CoverStarViewModel and an l0.a_2
 * and value is a CartoonCover.
 */
public final class GatherSearchErrorHandler implements l_2 {
    public final Object content;
    public final Object receiver;
    public final int type;

    public GatherSearchErrorHandler(Object content, int type, Object receiver) {
        this.type = type;
        this.content = content;
        this.receiver = receiver;
    }

    @Override // yb.l_2
    public final Object invoke(Object value) {
        switch (this.type) {
            // Types 0 and 1 take identical arguments and differ only in calling
            // requestVerification or handleVerification.
            case 0:
                return GatherSearchKt.requestVerification((p) this.content, (androidx.paging.compose.b_2) this.receiver,
                        (SearchNeedVerificationBusinessException) value);
            case 1:
                return GatherSearchKt.handleVerification((p) this.content, (androidx.paging.compose.b_2) this.receiver,
                        (SearchNeedVerificationBusinessException) value);
            default:
                CoverStarViewModel coverStarModel = (CoverStarViewModel) this.content;
                l0.a_2 callback = (l0.a_2) this.receiver;
                return GatherSearchKt$MigrateSourceItem$1$3$1$1.toggleStar(coverStarModel, (CartoonCover) value, callback);
        }
    }
}
