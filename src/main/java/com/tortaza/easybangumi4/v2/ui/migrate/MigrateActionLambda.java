/*
 * Zero-argument callback over a MigrateViewModel, where the kind fixed at construction chooses
 * between two MigrateV2Kt handlers.
 */
package com.tortaza.easybangumi4.v2.ui.migrate;

import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel;

public final class MigrateActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final MigrateViewModel viewModel;

    public MigrateActionLambda(MigrateViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return MigrateV2Kt.onViewModelAction(viewModel);
            // Every kind other than 0, negative values included, lands here and calls
            // onAlternateViewModelAction.
            default:
                return MigrateV2Kt.onAlternateViewModelAction(viewModel);
        }
    }
}
