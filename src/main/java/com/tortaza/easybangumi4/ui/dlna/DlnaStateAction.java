/*
 * Wraps a Compose State as a no-argument action that hands it to one of two DlnaV2Kt state
 * handlers.
 */
package com.tortaza.easybangumi4.ui.dlna;

import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;

import androidx.compose.runtime.State;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ State state;

    public /* synthetic */ DlnaStateAction(State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls firstStateAction; every other value calls secondStateAction with the
        // same state.
        switch (this.selector) {
            case 0: return DlnaV2Kt.firstStateAction(this.state);
            default: return DlnaV2Kt.secondStateAction(this.state);
        }
    }
}
