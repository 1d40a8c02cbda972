/*
 * A one-argument callback that passes its argument, together with a captured
 * CartoonDownloadReqModel, to a CartoonDownloadComponentKt handler chosen by kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

public final class CartoonDownloadCallbackLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final CartoonDownloadReqModel model;

    public CartoonDownloadCallbackLambda(CartoonDownloadReqModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: { final CartoonDownloadReqModel model = this.model;
                // Kind 0 expects a String; any other argument type throws ClassCastException at
                // this cast.
                final String it = (String)p0;
                return CartoonDownloadComponentKt.onTextChange(model, it); }
            case 1: { final CartoonDownloadReqModel model = this.model;
                // Kind 1 and the default branch run identical code, each handing a Boolean to
                // onCheckedChange; unboxing a null argument throws NullPointerException.
                final boolean checked = (Boolean)p0;
                return CartoonDownloadComponentKt.onCheckedChange(model, checked); }
            default: { final CartoonDownloadReqModel model = this.model;
                final boolean checked = (Boolean)p0;
                return CartoonDownloadComponentKt.onCheckedChange(model, checked); }
        }
    }
}
