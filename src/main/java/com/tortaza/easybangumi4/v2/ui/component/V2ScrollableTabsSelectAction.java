/*
 * Binds a tab index to a selection callback so that a click handler taking no arguments can report
 * which tab was chosen; invoke passes the stored index and callback to
 * V2ScrollableTabsKt.selectTab and returns its result.
 */
package com.tortaza.easybangumi4.v2.ui.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class V2ScrollableTabsSelectAction implements Function0<Object> {
    public final Function1 onTabSelected;
    public final int index;

    public V2ScrollableTabsSelectAction(Function1 onTabSelected, int index) {
        this.onTabSelected = onTabSelected;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.onTabSelected;
        return V2ScrollableTabsKt.selectTab(this.index, callback);
    }
}
