package com.tortaza.easybangumi4.ui.cartoon_play;

import yb.a_2;

/**
 * Four click handlers sharing one callback; kinds 0 to 2 are explicit, and any other value,
 * including 3, runs the secondary download click.
 */
public final class CartoonDownloadAction implements a_2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final yb.l_2 callback;

    public CartoonDownloadAction(yb.l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: { final yb.l_2 callback = this.callback;
                return VideoComponentKt.onTopBarPrimaryClick(callback); }
            case 1: { final yb.l_2 callback = this.callback;
                return VideoComponentKt.onTopBarSecondaryClick(callback); }
            case 2: { final yb.l_2 callback = this.callback;
                return CartoonDownloadComponentKt.onDownloadClick(callback); }
            default: { final yb.l_2 callback = this.callback;
                return CartoonDownloadComponentKt.onDownloadSecondaryClick(callback); }
        }
    }
}
