/*
 * Captures one MutableState and, on a no-argument invoke, passes it to one of eight MigrateV2Kt
 * functions, from showMenu to disableState, chosen by the selector.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import com.tortaza.easybangumi4.v2.ui.migrate.MigrateV2Kt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MigrateStateIndexedRouter implements Function0<Object> {
    public final int selector;
    public final MutableState state;

    public MigrateStateIndexedRouter(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 6 map one to one to the cases, while 7 and every value outside 0 to 6,
        // negative ones included, reach disableState.
        switch (this.selector) {
            case 0:
                return MigrateV2Kt.showMenu(this.state);
            case 1:
                return MigrateV2Kt.hideMenu(this.state);
            case 2:
                return MigrateV2Kt.toggleMenu(this.state);
            case 3:
                return MigrateV2Kt.openDialog(this.state);
            case 4:
                return MigrateV2Kt.closeDialog(this.state);
            case 5:
                return MigrateV2Kt.toggleState(this.state);
            case 6:
                return MigrateV2Kt.enableState(this.state);
            default:
                return MigrateV2Kt.disableState(this.state);
        }
    }
}
