package com.tortaza.easybangumi4.v2.ui.star;

import androidx.compose.runtime.e2_2;

import yb.l_2;

public final class StarHeaderAction implements yb.a_2 {
    public final int kind;
    /**
     * Cast by kind when invoked: an l_2 for kind 0, which clears the search, and an e2_2 for every
     * other kind.
     */
    public final Object target;

    public StarHeaderAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return StarV2Kt$StarSearchHeaderV2$1$2.clearSearch((l_2)this.target);
            }
            default -> {
                return StarV2Kt.onStarMenuToggle((e2_2)this.target);
            }
        }
    }
}
