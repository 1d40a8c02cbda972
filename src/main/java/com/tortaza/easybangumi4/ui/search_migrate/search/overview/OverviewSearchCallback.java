/*
 * Adapts an a_2 into a one-argument callback that takes a CartoonCover. Both are passed to
 * coverClick for kind 0 and to coverLongClick for any other kind.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

import yb.a_2;
import yb.l_2;

public final class OverviewSearchCallback implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final a_2 callback;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // A value that is not a CartoonCover throws ClassCastException here.
                return OverviewSearchKt.coverClick(callback, (CartoonCover) value);
            default:
                return OverviewSearchKt.coverLongClick(callback, (CartoonCover) value);
        }
    }

    public OverviewSearchCallback(int kind, a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
