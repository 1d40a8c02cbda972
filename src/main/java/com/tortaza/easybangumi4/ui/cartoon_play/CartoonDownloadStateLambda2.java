/*
 * A one-argument callback holding a CartoonDownloadReqModel and its State, which casts its
 * argument to a Compose scope type that depends on kind and passes all three to a
 * CartoonDownloadComponentKt function. Kind 0 takes a KeyboardActionScope, kind 2 a LazyGridScope,
 * and kind 1 and every other value a LazyListScope, so the caller must supply the scope matching
 * the kind it built.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.foundation.text.KeyboardActionScope;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel;

public final class CartoonDownloadStateLambda2 implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final CartoonDownloadReqModel.State state;
    public final CartoonDownloadReqModel model;

    /**
     * The two-argument form always builds kind 0, the keyboard-action variant.
     */
    public CartoonDownloadStateLambda2(CartoonDownloadReqModel model, CartoonDownloadReqModel.State state) {
        this.kind = 0;
        this.model = model;
        this.state = state;
    }

    /**
     * Argument order differs from the two-argument form: state comes before model here.
     */
    public CartoonDownloadStateLambda2(int kind, CartoonDownloadReqModel.State state, CartoonDownloadReqModel model) {
        this.kind = kind;
        this.state = state;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        // If the argument is not the scope type the chosen branch casts to, invoke throws
        // ClassCastException.
        switch (this.kind) {
            case 0: { final CartoonDownloadReqModel.State state = this.state;
                final CartoonDownloadReqModel model = this.model;
                final KeyboardActionScope textScope = (KeyboardActionScope)p0;
                // onTextScopeAction takes the model first, while the lazy builders below take the
                // state first.
                return CartoonDownloadComponentKt.onTextScopeAction(model, state, textScope); }
            case 1: { final CartoonDownloadReqModel.State state = this.state;
                final CartoonDownloadReqModel model = this.model;
                final androidx.compose.foundation.lazy.LazyListScope lazyScope = (androidx.compose.foundation.lazy.LazyListScope)p0;
                return CartoonDownloadComponentKt.lazyListItems(state, model, lazyScope); }
            case 2: { final CartoonDownloadReqModel.State state = this.state;
                final CartoonDownloadReqModel model = this.model;
                final androidx.compose.foundation.lazy.grid.LazyGridScope gridScope = (androidx.compose.foundation.lazy.grid.LazyGridScope)p0;
                return CartoonDownloadComponentKt.lazyGridItems(state, model, gridScope); }
            // Covers kind 3 and any other value, building list sections instead of list items.
            default: { final CartoonDownloadReqModel.State state = this.state;
                final CartoonDownloadReqModel model = this.model;
                final androidx.compose.foundation.lazy.LazyListScope lazyScope = (androidx.compose.foundation.lazy.LazyListScope)p0;
                return CartoonDownloadComponentKt.lazyListSections(state, model, lazyScope); }
        }
    }
}
