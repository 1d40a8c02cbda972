/*
 * A no-argument callback that forwards one captured Function1 to one of four top-level handlers in
 * VideoComponentKt or CartoonDownloadComponentKt, chosen by kind, and returns whatever that
 * handler returns.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadAction implements Function0<Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public CartoonDownloadAction(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to their own handlers; any other value, negatives included, falls
        // to onDownloadSecondaryClick, so an unexpected kind still calls a handler instead of
        // failing.
        switch (this.kind) {
            case 0: { final kotlin.jvm.functions.Function1 callback = this.callback;
                return VideoComponentKt.onTopBarPrimaryClick(callback); }
            case 1: { final kotlin.jvm.functions.Function1 callback = this.callback;
                return VideoComponentKt.onTopBarSecondaryClick(callback); }
            case 2: { final kotlin.jvm.functions.Function1 callback = this.callback;
                return CartoonDownloadComponentKt.onDownloadClick(callback); }
            default: { final kotlin.jvm.functions.Function1 callback = this.callback;
                return CartoonDownloadComponentKt.onDownloadSecondaryClick(callback); }
        }
    }
}
