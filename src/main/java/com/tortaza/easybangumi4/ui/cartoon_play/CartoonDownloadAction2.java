/*
 * Wraps one of two no-argument click handlers of the download component as a Kotlin Function0,
 * holding the model and state they need so a caller can run the handler later without passing
 * anything.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadAction2 implements Function0<Object> {
    public final int kind;
    public final CartoonDownloadReqModel model;
    public final CartoonDownloadReqModel.State state;

    public CartoonDownloadAction2(int i2, CartoonDownloadReqModel.State state2, CartoonDownloadReqModel cartoonDownloadReqModel) {
        this.kind = i2;
        this.model = cartoonDownloadReqModel;
        this.state = state2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonDownloadComponentKt.onConfirmClick(this.model, this.state);
            // Any kind other than 0, not just 1, falls through to the action-click handler.
            default:
                return CartoonDownloadComponentKt.onActionClick(this.model, this.state);
        }
    }
}
