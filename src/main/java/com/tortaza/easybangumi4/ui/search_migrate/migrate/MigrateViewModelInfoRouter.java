/*
 * Binds a MigrateViewModel and one CartoonInfo and, on a no-argument invoke, passes both to
 * MigrateViewModel.onInfoChecked (selector 0) or onInfoUnchecked (any other selector).
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function0;

public final class MigrateViewModelInfoRouter implements Function0<Object> {
    public final int selector;
    public final MigrateViewModel viewModel;
    public final CartoonInfo info;

    public MigrateViewModelInfoRouter(MigrateViewModel migrateViewModel, CartoonInfo cartoonInfo, int selector) {
        this.selector = selector;
        this.viewModel = migrateViewModel;
        this.info = cartoonInfo;
    }

    @Override
    public final Object invoke() {
        // Both branches call static MigrateViewModel methods with the same captured pair, and only
        // the method differs.
        switch (this.selector) {
            case 0:
                return MigrateViewModel.onInfoChecked(this.viewModel, this.info);
            default:
                return MigrateViewModel.onInfoUnchecked(this.viewModel, this.info);
        }
    }
}
