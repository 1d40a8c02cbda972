package com.tortaza.easybangumi4.ui.dlna;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaActionWrapper implements functions.ComposeFunction0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ functions.ComposeFunction0 action;

    public /* synthetic */ DlnaActionWrapper(int selector, functions.ComposeFunction0 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override // functions.ComposeFunction0
    public final Object invoke() {
        // Selectors do not map in numeric order. 0 runs the third wrapper, 1 the first, 2 the
        // fifth, 3 the fourth, and anything else the second.
        switch (this.selector) {
            case 0: return DlnaKt$dlnaAction$2.runActionThird(this.action);
            case 1: return DlnaKt$dlnaAction$2.runActionFirst(this.action);
            case 2: return DlnaKt$dlnaAction$2.runActionFifth(this.action);
            case 3: return DlnaKt$dlnaAction$2.runActionFourth(this.action);
            default: return DlnaKt$dlnaAction$2.runActionSecond(this.action);
        }
    }
}
