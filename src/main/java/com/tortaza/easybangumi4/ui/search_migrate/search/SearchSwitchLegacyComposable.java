/*
 * A two-argument Compose callback that passes its two stored strings and stored change flags, plus
 * the composer and Integer change mask it receives, to searchLegacyRestart for type 0 or
 * legacyScreenRestart otherwise.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search;

import com.tortaza.easybangumi4.v2.ui.legacy.LegacyScreenAdaptersKt;

import yb.p;

public final class SearchSwitchLegacyComposable implements p {
    public final String index;
    public final String label;
    public final int type;
    public final int changedFlags;

    /**
     * Arguments arrive as changedFlags, index, label, type, and index is forwarded before label,
     * so swapping the two strings at a call site still compiles.
     */
    public SearchSwitchLegacyComposable(int changedFlags, String index, String label, int type) {
        this.type = type;
        this.index = index;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override // yb.p
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.type;
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (type) {
            case 0:
                return SearchKt.searchLegacyRestart(this.index, this.label, this.changedFlags, composer, changed);
            default:
                return LegacyScreenAdaptersKt.legacyScreenRestart(this.index, this.label, this.changedFlags, composer, changed);
        }
    }
}
