/*
 * Lets a stored no-argument action be used where a DLNA screen expects a callback, by routing it
 * through one of five DlnaV2Kt runner functions picked by the selector.
 */
package com.tortaza.easybangumi4.ui.dlna;

import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaActionWrapper implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ kotlin.jvm.functions.Function0 action;

    public /* synthetic */ DlnaActionWrapper(int selector, kotlin.jvm.functions.Function0 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector numbers do not follow the runner names: 0 runs the third, 1 the first, 2 the
        // fifth, 3 the fourth, and any other value the second.
        switch (this.selector) {
            case 0: return DlnaV2Kt.runActionThird(this.action);
            case 1: return DlnaV2Kt.runActionFirst(this.action);
            case 2: return DlnaV2Kt.runActionFifth(this.action);
            case 3: return DlnaV2Kt.runActionFourth(this.action);
            default: return DlnaV2Kt.runActionSecond(this.action);
        }
    }
}
