/*
 * Binds an l_2 action, a CartoonInfo and a z0_2 value, and on a no-argument invoke passes all
 * three to either onInfoSelected or onInfoConfirmed.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import yb.a_2;
import yb.l_2;

public final class MigrateInfoStateNoArgRouter implements a_2 {
    public final int selector;
    public final l_2 action;
    public final CartoonInfo info;
    public final z0_2 state;

    /**
     * The selector comes last in the parameter list, and 0 picks onInfoSelected while any other
     * value picks onInfoConfirmed.
     */
    public MigrateInfoStateNoArgRouter(l_2 action, CartoonInfo cartoonInfo, z0_2 state, int selector) {
        this.selector = selector;
        this.action = action;
        this.info = cartoonInfo;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Both branches pass the same three captured values in the same order and differ
                // only in the function called.
                CartoonInfo cartoonInfo = this.info;
                z0_2 selectedState = this.state;
                return MigrateKt$MigrateItem$4$6$2.onInfoSelected(this.action, cartoonInfo, selectedState);
            default:
                CartoonInfo confirmedInfo = this.info;
                z0_2 confirmedState = this.state;
                return MigrateKt$MigrateItem$4$6$2.onInfoConfirmed(this.action, confirmedInfo, confirmedState);
        }
    }
}
