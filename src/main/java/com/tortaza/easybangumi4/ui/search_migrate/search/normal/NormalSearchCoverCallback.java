package com.tortaza.easybangumi4.ui.search_migrate.search.normal;

import androidx.navigation.x;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import yb.l_2;

/**
 * Kinds 0 and 1 pass the cover to a captured callback. Any other kind treats target as x and opens
 * the cover's detail.
 */
public final class NormalSearchCoverCallback implements l_2 {
    public final Object target;
    // Selects which lambda body this instance runs.
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return NormalSearchKt.onCoverClick((l_2) target, (CartoonCover) value);
            case 1:
                return NormalSearchKt.onCoverLongClick((l_2) target, (CartoonCover) value);
            default:
                return NormalSearchKt$NormalSearchPage$2$2$1$1.openDetail((x) target, (CartoonCover) value);
        }
    }

    public NormalSearchCoverCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
