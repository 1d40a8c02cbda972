/*
 * Zero-argument callback that holds a fixed index and a one-argument function, and on each invoke
 * hands both to MainV2ShellKt.onItemClick and returns whatever that call returns.
 */
package com.tortaza.easybangumi4.v2.ui.main;

import kotlin.jvm.functions.Function1;

public final class BottomNavItemLambda implements kotlin.jvm.functions.Function0<Object> {
    public final Function1 onSelect;
    public final int index;

    public BottomNavItemLambda(Function1 onSelect, int index) {
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Function1 $onSelect = this.onSelect;
        return MainV2ShellKt.onItemClick(this.index, $onSelect);
    }
}
