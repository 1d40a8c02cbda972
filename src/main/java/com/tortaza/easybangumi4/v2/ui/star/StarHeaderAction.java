package com.tortaza.easybangumi4.v2.ui.star;

import androidx.compose.runtime.MutableState;

import yb.l_2;

public final class StarHeaderAction implements yb.a_2 {
    public final int kind;
    /**
     * Cast by kind when invoked: an l_2 for kind 0, which clears the search, and a MutableState for every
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
                return StarV2Kt.clearSearch((l_2)this.target);
            }
            default -> {
                return StarV2Kt.onStarMenuToggle((MutableState)this.target);
            }
        }
    }
}
