/*
 * Defers one of two cover-star calls behind a no-argument function, with kind deciding how the
 * stored receiver is cast.
 */
package com.tortaza.easybangumi4.ui.common.cover_star;

import com.tortaza.easybangumi4.ui.common.MoeDialogData;

public final class CoverStarAction implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final Object receiver;

    public CoverStarAction(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a MoeDialogData receiver for onDialogAction; any other kind needs a
        // Function0 for invokeAction, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CoverStarViewModel.onDialogAction((MoeDialogData) this.receiver);
            default:
                return CoverStarKt.invokeAction((kotlin.jvm.functions.Function0) this.receiver);
        }
    }
}
