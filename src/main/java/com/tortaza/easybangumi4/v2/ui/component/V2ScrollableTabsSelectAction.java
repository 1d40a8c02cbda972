package com.tortaza.easybangumi4.v2.ui.component;

import functions.ComposeFunction0;
import functions.ComposeFunction1;

/**
 * Click action bound to one tab's index. Invoking it passes that fixed index and the callback to
 * selectTab.
 */
public final class V2ScrollableTabsSelectAction implements ComposeFunction0 {
    public final ComposeFunction1 onTabSelected;
    public final int index;

    public V2ScrollableTabsSelectAction(ComposeFunction1 onTabSelected, int index) {
        this.onTabSelected = onTabSelected;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ComposeFunction1 callback = this.onTabSelected;
        // selectTab takes the index first and the callback second.
        return V2ScrollableTabsKt.selectTab(this.index, callback);
    }
}
