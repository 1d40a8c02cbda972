package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import com.tortaza.easybangumi4.v2.ui.search.NormalSearchPageV1CopyV2Kt;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 and 1 pass the cover to a captured callback. Any other kind treats target as NavHostController and opens
 * the cover's detail.
 */
public final class NormalSearchCoverCallback implements Function1<Object, Object> {
    public final Object target;
    // Selects which lambda body this instance runs.
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.onCoverClick((kotlin.jvm.functions.Function1) target, (CartoonCover) value);
            case 1:
                return NormalSearchPageV1CopyV2Kt.onCoverLongClick((kotlin.jvm.functions.Function1) target, (CartoonCover) value);
            default:
                return NormalSearchPageV1CopyV2Kt.openDetail((NavHostController) target, (CartoonCover) value);
        }
    }

    public NormalSearchCoverCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
