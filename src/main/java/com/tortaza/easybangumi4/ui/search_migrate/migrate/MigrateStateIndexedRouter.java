package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.z0_2;

import yb.a_2;

/**
 * Eight actions on one state object. 0 to 2 show, hide or toggle the menu, and 3 and 4 open and
 * close the dialog. 5 toggles and 6 enables. Any value outside 0 to 6 disables.
 */
public final class MigrateStateIndexedRouter implements a_2 {
    public final int selector;
    public final z0_2 state;

    public MigrateStateIndexedRouter(z0_2 state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MigrateKt$MigrateItem$4$6.showMenu(this.state);
            case 1:
                return MigrateKt$MigrateItem$4$6.hideMenu(this.state);
            case 2:
                return MigrateKt$MigrateItem$4$6.toggleMenu(this.state);
            case 3:
                return MigrateKt$MigrateItem$4$6$2.openDialog(this.state);
            case 4:
                return MigrateKt$MigrateItem$4$6$2.closeDialog(this.state);
            case 5:
                return MigrateKt.toggleState(this.state);
            case 6:
                return MigrateKt.enableState(this.state);
            default:
                return MigrateKt.disableState(this.state);
        }
    }
}
