package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel;

import java.util.List;

/**
 * Captures a view model, an item list and a state. Kind 0 runs the handler under MigrateV2$5$2;
 * any other kind runs the one under MigrateV2$6$2.
 */
public final class MigrateSectionLambda implements yb.a_2 {
    public final int kind;
    public final MigrateViewModel viewModel;
    public final List items;
    public final z0_2 state;

    public MigrateSectionLambda(MigrateViewModel viewModel, List items, z0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    List items2 = this.items;
                    z0_2 state2 = this.state;
                    return MigrateV2Kt$MigrateV2$5$2.onItemsAction(viewModel, items2, state2);
                }
            // Both branches pass identical arguments. Only the target class differs, so changing a
            // handler's signature means changing both.
            default:
                {
                    List items2 = this.items;
                    z0_2 state2 = this.state;
                    return MigrateV2Kt$MigrateV2$6$2.onItemsAction(viewModel, items2, state2);
                }
        }
    }
}
