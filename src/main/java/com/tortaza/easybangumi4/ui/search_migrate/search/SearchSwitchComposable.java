/*
 * A two-argument Compose callback that unpacks the composer and the Integer change mask. It passes
 * them, with a stored boolean and index, to searchSwitchRestart for type 0 or
 * boundMediaSwitchRestart for any other type.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;

import yb.p;

public final class SearchSwitchComposable implements p {
    public final int index;
    public final boolean label;
    public final int type;

    public SearchSwitchComposable(boolean label, int index, int type) {
        this.type = type;
        this.label = label;
        this.index = index;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        // changedArg must be an Integer; unboxing throws on null.
        int changed = ((Integer) changedArg).intValue();
        switch (type) {
            case 0:
                return SearchKt.searchSwitchRestart(this.label, this.index, composer, changed);
            default:
                return BoundMediaV2Kt.boundMediaSwitchRestart(this.label, this.index, composer, changed);
        }
    }
}
