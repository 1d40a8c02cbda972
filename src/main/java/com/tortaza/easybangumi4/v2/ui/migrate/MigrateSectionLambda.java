package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel;

import java.util.List;

/**
 * Captures a view model, an item list and a state. Kind 0 takes the items out of the task;
 * any other kind migrates them.
 */
public final class MigrateSectionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final MigrateViewModel viewModel;
    public final List items;
    public final MutableState state;

    public MigrateSectionLambda(MigrateViewModel viewModel, List items, MutableState state, int kind) {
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
                    MutableState state2 = this.state;
                    return MigrateV2Kt.onRemoveItems(viewModel, items2, state2);
                }
            // Both branches pass identical arguments. Only the target class differs, so changing a
            // handler's signature means changing both.
            default:
                {
                    List items2 = this.items;
                    MutableState state2 = this.state;
                    return MigrateV2Kt.onMigrateItems(viewModel, items2, state2);
                }
        }
    }
}
