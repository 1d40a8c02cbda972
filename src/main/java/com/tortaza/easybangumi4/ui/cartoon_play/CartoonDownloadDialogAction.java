/*
 * A no-argument callback bound to one CartoonDownloadReqModel that, depending on kind, runs one of
 * thirteen CartoonDownloadComponentKt dialog handlers and returns that handler's result.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadDialogAction implements Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final CartoonDownloadReqModel model;

    public CartoonDownloadDialogAction(CartoonDownloadReqModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Values 0 through 11 each select their own handler; 12 and any value outside that range,
        // negatives included, run onDialogRefresh. Every branch reads the same model field, so one
        // instance serves exactly one model.
        switch (this.kind) {
            case 0: return CartoonDownloadComponentKt.onRepeatDialogDismiss(model);
            case 1: return CartoonDownloadComponentKt.onNewLocalCartoonClick(model);
            case 2: return CartoonDownloadComponentKt.onDownloadToLocalClick(model);
            case 3: return CartoonDownloadComponentKt.onDownloadToFlatClick(model);
            case 4: return CartoonDownloadComponentKt.onRepeatDialogCancel(model);
            case 5: return CartoonDownloadComponentKt.onNextClick(model);
            case 6: return CartoonDownloadComponentKt.onEpisodesBackClick(model);
            case 7: return CartoonDownloadComponentKt.onEpisodesResetClick(model);
            case 8: return CartoonDownloadComponentKt.onDialogDismiss(model);
            case 9: return CartoonDownloadComponentKt.onDialogConfirm(model);
            case 10: return CartoonDownloadComponentKt.onDialogBack(model);
            case 11: return CartoonDownloadComponentKt.onDialogReset(model);
            default: return CartoonDownloadComponentKt.onDialogRefresh(model);
        }
    }
}
