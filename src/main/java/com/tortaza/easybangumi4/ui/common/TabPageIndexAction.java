/*
 * Returns a boxed page count computed from a stored index, using TabPageKt for variant 0 and
 * V2TabPageKt for any other variant.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.v2.ui.component.V2TabPageKt;

public final class TabPageIndexAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final int index;

    public TabPageIndexAction(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The int result is boxed because the interface returns Object.
        int index = this.index;
        switch (this.variant) {
            case 0:
                return Integer.valueOf(TabPageKt.pageCount(index));
            default:
                return Integer.valueOf(V2TabPageKt.pageCount(index));
        }
    }
}
