/*
 * Holds one captured Function0 and, when invoked with no arguments, passes it to one of four
 * MigrateV2Kt functions picked by an integer fixed at construction, returning that function's
 * result unchanged.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import com.tortaza.easybangumi4.v2.ui.migrate.MigrateV2Kt;
import kotlin.jvm.functions.Function0;

public final class MigrateAppBarNoArgRouter implements Function0<Object> {
    public final int selector;
    public final kotlin.jvm.functions.Function0 action;

    public MigrateAppBarNoArgRouter(int selector, kotlin.jvm.functions.Function0 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 2 pick fixed targets, and any other value, such as 3 or -1, falls through
        // to runConfirmAction.
        switch (this.selector) {
            case 0:
                return MigrateV2Kt.invokeBack(this.action);
            case 1:
                return MigrateV2Kt.invokeAction(this.action);
            case 2:
                return MigrateV2Kt.runBackAction(this.action);
            default:
                return MigrateV2Kt.runConfirmAction(this.action);
        }
    }
}
