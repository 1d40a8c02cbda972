/*
 * Holds one untyped target and, on a no-argument invoke, either reads it as a MigrateItemState
 * (selector 0) or passes it as an x to MigrateKt.onNavigate (any other selector).
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.navigation.x;

import yb.a_2;

public final class MigrateNoArgRouter implements a_2 {
    public final int selector;
    public final Object target;

    /**
     * The target's runtime type must match the selector, or invoke throws ClassCastException.
     */
    public MigrateNoArgRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MigrateItemViewModel.MigrateItemState.readState((MigrateItemViewModel.MigrateItemState) this.target);
            default:
                return MigrateKt.onNavigate((x) this.target);
        }
    }
}
