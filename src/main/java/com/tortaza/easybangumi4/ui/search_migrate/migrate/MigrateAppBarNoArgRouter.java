package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import yb.a_2;

public final class MigrateAppBarNoArgRouter implements a_2 {
    public final int selector;
    public final a_2 action;

    /**
     * Unlike the other routers, the selector comes first here. Selectors 0 and 1 route to the top
     * bar. 2, 3 and any other value route to the gather screen.
     */
    public MigrateAppBarNoArgRouter(int selector, a_2 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MigrateKt$MigrateTopAppBar$2.invokeBack(this.action);
            case 1:
                return MigrateKt$MigrateTopAppBar$3.invokeAction(this.action);
            case 2:
                return MigrateGatherKt.runBackAction(this.action);
            default:
                return MigrateGatherKt.runConfirmAction(this.action);
        }
    }
}
