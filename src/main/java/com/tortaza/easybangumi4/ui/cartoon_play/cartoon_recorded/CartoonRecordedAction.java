package com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded;

import functions.ComposeFunction0;

/**
 * No-argument action on a recorded model. Kinds 0 to 4 go to click and action handlers, and every
 * other kind runs the model's action directly.
 */
public final class CartoonRecordedAction implements ComposeFunction0 {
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
                return CartoonRecordedKt$CartoonRecordedContent$3$1.onPrimaryClick(this.model);
            case 1:
                return CartoonRecordedKt$CartoonRecordedContent$3$1.onSecondaryClick(this.model);
            case 2:
                return CartoonRecordedKt$CartoonRecordedTopAppBar$1$2$1.onClick(this.model);
            case 3:
                return CartoonRecordedKt$CartoonRecordedTopAppBar$1$2$2.onClick(this.model);
            case 4:
                return CartoonRecordedKt.onRecordedAction(this.model);
            default:
                return CartoonRecordedModel.runAction(this.model);
        }
    }
}
