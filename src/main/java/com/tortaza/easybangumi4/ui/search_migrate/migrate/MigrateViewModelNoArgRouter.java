/*
 * Binds one MigrateViewModel and, on a no-argument invoke, forwards it to one of five MigrateKt
 * handlers, from onStartMigrate to onDismissDialog, chosen by the selector.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import yb.a_2;

public final class MigrateViewModelNoArgRouter implements a_2 {
    public final int selector;
    public final MigrateViewModel model;

    public MigrateViewModelNoArgRouter(MigrateViewModel migrateViewModel, int selector) {
        this.selector = selector;
        this.model = migrateViewModel;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 map to fixed handlers, while 4 and every other value, negative ones
        // included, reach onDismissDialog.
        switch (this.selector) {
            case 0:
                return MigrateKt.onStartMigrate(this.model);
            case 1:
                return MigrateKt.onSelectAll(this.model);
            case 2:
                return MigrateKt.onClearSelection(this.model);
            case 3:
                return MigrateKt.onReverseSelection(this.model);
            default:
                return MigrateKt.onDismissDialog(this.model);
        }
    }
}
