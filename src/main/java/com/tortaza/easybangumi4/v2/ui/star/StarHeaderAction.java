package com.tortaza.easybangumi4.v2.ui.star;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StarHeaderAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    /**
     * Cast by kind when invoked: a Function1 for kind 0, which clears the search, and a MutableState for every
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
                return StarV2Kt.clearSearch((Function1)this.target);
            }
            default -> {
                return StarV2Kt.onStarMenuToggle((MutableState)this.target);
            }
        }
    }
}
