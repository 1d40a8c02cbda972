/*
 * Binds an object of type t0_2 and a z0_2 value at construction, then forwards the single invoke
 * argument together with them to one of two handlers chosen by the selector.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.z0_2;
import androidx.lifecycle.t0_2;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

import yb.l_2;

public final class MigrateBoundOneArgRouter implements l_2 {
    public final int selector;
    public final t0_2 viewModel;
    public final z0_2 state;

    /**
     * The selector is the last parameter here, and the viewModel passed in must have the runtime
     * type of the branch that selector picks.
     */
    public MigrateBoundOneArgRouter(t0_2 viewModel, z0_2 state, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                // Selector 0 needs a GatherSearchViewModel and a String argument, while any other
                // selector casts to MigrateItemViewModel and CartoonCover, so a mismatch throws
                // ClassCastException only when invoke runs.
                return MigrateGatherKt.searchKeywordAndUpdate((GatherSearchViewModel) this.viewModel, this.state, (String) argument);
            default:
                return MigrateKt.onCoverSelected((MigrateItemViewModel) this.viewModel, this.state, (CartoonCover) argument);
        }
    }
}
