/*
 * Captures two lists and a position and, when invoked with a composer and a change value, calls
 * one of three list functions, for the migrate list, the legacy list or the v2 migrate list, each
 * given the same arguments.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.legacy.LegacyScreenAdaptersKt;
import com.tortaza.easybangumi4.v2.ui.migrate.MigrateV2Kt;

import java.util.List;

import yb.p;

public final class MigrateListComposableRouter implements p {
    public final int selector;
    public final List items;
    public final List extras;
    public final int position;

    public MigrateListComposableRouter(List items, List extras, int position, int selector) {
        this.selector = selector;
        this.items = items;
        this.extras = extras;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int which = this.selector;
        // The cast and the unboxing happen before the switch, so a composer of another type or a
        // null change value fails for every selector, with ClassCastException or
        // NullPointerException.
        i_2 composer = (i_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (which) {
            case 0:
                return MigrateKt.recomposeMigrateList(this.items, this.extras, this.position, composer, intValue);
            case 1:
                return LegacyScreenAdaptersKt.recomposeLegacyList(this.items, this.extras, this.position, composer, intValue);
            default:
                return MigrateV2Kt.recomposeMigrateV2List(this.items, this.extras, this.position, composer, intValue);
        }
    }
}
