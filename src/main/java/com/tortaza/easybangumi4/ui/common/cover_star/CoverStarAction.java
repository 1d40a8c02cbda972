package com.tortaza.easybangumi4.ui.common.cover_star;

import com.tortaza.easybangumi4.ui.common.MoeDialogData;

public final class CoverStarAction implements yb.a_2 {

    public final int kind;

    public final Object receiver;

    public CoverStarAction(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoverStarViewModel.onDialogAction((MoeDialogData) this.receiver);
            default:
                return CoverStarKt.invokeAction((yb.a_2) this.receiver);
        }
    }
}
