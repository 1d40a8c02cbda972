package com.tortaza.easybangumi4.ui.dlna;

import androidx.compose.runtime.e2_2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaStateAction implements functions.ComposeFunction0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ e2_2 state;

    public /* synthetic */ DlnaStateAction(e2_2 state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override // functions.ComposeFunction0
    public final Object invoke() {
        switch (this.selector) {
            case 0: return DlnaKt$Dlna$2$1$1.firstStateAction(this.state);
            default: return DlnaKt$Dlna$2$1$2.secondStateAction(this.state);
        }
    }
}
