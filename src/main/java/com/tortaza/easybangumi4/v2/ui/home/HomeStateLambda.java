package com.tortaza.easybangumi4.v2.ui.home;

import androidx.compose.runtime.MutableState;

/**
 * Both kinds act on the same captured state. Kind 0 shows the source sheet, and any other value
 * hides it.
 */
public final class HomeStateLambda implements kotlin.jvm.functions.Function0<Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final MutableState state;

    public HomeStateLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HomeV2Kt.showSourceSheet(state);
            default:
                return HomeV2Kt.hideSourceSheet(state);
        }
    }
}
