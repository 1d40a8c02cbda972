/*
 * Turns six no-argument actions on the recorded-clip model into one Function0 type: kinds 0 to 4
 * pick the clip preview, top-bar and extend handlers, and any other kind runs the model's own
 * action.
 */
package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded;

import kotlin.jvm.functions.Function0;

public final class CartoonRecordedAction implements Function0<Object> {
    public final int kind;
    public final CartoonRecordedModel model;

    public CartoonRecordedAction(CartoonRecordedModel cartoonRecordedModel, int i2) {
        this.kind = i2;
        this.model = cartoonRecordedModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonRecordedKt.previewClipStart(this.model);
            case 1:
                return CartoonRecordedKt.previewClipEnd(this.model);
            case 2:
                return CartoonRecordedKt.onTopAppBarRecordClick(this.model);
            case 3:
                return CartoonRecordedKt.onTopAppBarResetClick(this.model);
            case 4:
                return CartoonRecordedKt.extendToLongestClip(this.model);
            // Unlike the other cases, this calls a static method on the model class rather than a
            // file-level function.
            default:
                return CartoonRecordedModel.runAction(this.model);
        }
    }
}
