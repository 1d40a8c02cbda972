/*
 * Holds one untyped target and forwards the single argument with it: selector 0 calls
 * searchKeyword with a GatherSearchViewModel and a String, and any other selector calls
 * updateListState with a z0_2 and a List.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

import java.util.List;

import yb.l_2;

public final class MigrateOneArgRouter implements l_2 {
    public final int selector;
    public final Object target;

    /**
     * The target must have the type that the chosen branch casts to, and that is checked only when
     * invoke runs.
     */
    public MigrateOneArgRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return MigrateGatherKt.searchKeyword((GatherSearchViewModel) this.target, (String) argument);
            default:
                return MigrateKt.updateListState((z0_2) this.target, (List) argument);
        }
    }
}
