package com.tortaza.easybangumi4.v2.ui.star;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.ui.main.star.StarViewModel;

public final class StarDialogAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final StarViewModel model;
    /**
     * payload is cast by kind: a NavHostController for kind 0, which dismisses the dialog and navigates, and a
     * Delete dialog state for any other kind.
     */
    public final Object payload;

    public StarDialogAction(StarViewModel model, Object payload, int kind) {
        this.kind = kind;
        this.model = model;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return StarV2Kt.dismissDialogAndNavigate(this.model, (NavHostController)this.payload);
            }
            default -> {
                return StarV2Kt.onDeleteConfirm(this.model, (StarViewModel.DialogState.Delete)this.payload);
            }
        }
    }
}
