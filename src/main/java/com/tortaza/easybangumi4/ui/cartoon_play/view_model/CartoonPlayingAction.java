/*
 * Exposes five no-argument computations as one Function0 type: kinds 0 to 3 derive selection,
 * items, enabled flag and count from a download request State, and any other kind computes state
 * from a CartoonPlayingViewModel.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.view_model;

import kotlin.jvm.functions.Function0;

public final class CartoonPlayingAction implements Function0<Object> {
    public final int kind;
    /**
     * A State for kinds 0 to 3 and a CartoonPlayingViewModel otherwise; the cast in invoke
     * enforces this.
     */
    public final Object target;

    public CartoonPlayingAction(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonDownloadReqModel.State.computeSelection((CartoonDownloadReqModel.State) this.target);
            case 1:
                return CartoonDownloadReqModel.State.computeItems((CartoonDownloadReqModel.State) this.target);
            case 2:
                return CartoonDownloadReqModel.State.computeEnabled((CartoonDownloadReqModel.State) this.target);
            case 3:
                return CartoonDownloadReqModel.State.computeCount((CartoonDownloadReqModel.State) this.target);
            default:
                return CartoonPlayingViewModel.computeState((CartoonPlayingViewModel) this.target);
        }
    }
}
