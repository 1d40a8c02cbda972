/*
 * Holds an owner and a payload and, on a no-argument invoke, passes them to one of four state
 * handlers picked by the selector. The first constructor fixes selector 1 for a MigrateViewModel
 * and its MigrateState, and the second lets the caller choose the selector and stores an e2_2 as
 * the owner.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import yb.a_2;
import yb.l_2;

public final class MigrateStateNoArgRouter implements a_2 {
    public final int selector;
    public final Object owner;
    public final Object payload;

    public MigrateStateNoArgRouter(MigrateViewModel migrateViewModel, MigrateViewModel.MigrateState migrateState) {
        this.selector = 1;
        this.owner = migrateViewModel;
        this.payload = migrateState;
    }

    /**
     * Parameter order differs from field order here: the payload comes first and the e2_2 becomes
     * owner. Selector 0 expects a MigrateState payload, 2 an l_2 payload, and any value other than
     * 0 to 2 a MigrateViewModel payload.
     */
    public MigrateStateNoArgRouter(Object payload, e2_2 state, int selector) {
        this.selector = selector;
        this.payload = payload;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MigrateKt$Migrate$3$7.applyState((MigrateViewModel.MigrateState) this.payload, (z0_2) this.owner);
            case 1:
                return MigrateKt$Migrate$3$8.applyMigrateState((MigrateViewModel) this.owner, (MigrateViewModel.MigrateState) this.payload);
            case 2:
                return MigrateKt$MigrateItem$4$6$2.invokeWithState((l_2) this.payload, (e2_2) this.owner);
            default:
                return MigrateKt.applyViewModelState((MigrateViewModel) this.payload, (z0_2) this.owner);
        }
    }
}
