package com.tortaza.easybangumi4.v2.ui.main;

import yb.l_2;

/**
 * Binds one fixed index to onSelect, so each item's click reports its own position.
 */
public final class BottomNavItemLambda implements yb.a_2 {
    public final l_2 onSelect;
    public final int index;

    public BottomNavItemLambda(l_2 onSelect, int index) {
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        l_2 $onSelect = this.onSelect;
        return MainV2ShellKt.onItemClick(this.index, $onSelect);
    }
}
