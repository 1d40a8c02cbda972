/*
 * Wraps a Function1 and a CartoonInfo as a Function0 whose invoke calls
 * CartoonCardKt.onInfoCardClick with them and returns what that call returns.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class CartoonInfoAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final CartoonInfo content;
    public final kotlin.jvm.functions.Function1 innerPadding;

    public CartoonInfoAction(kotlin.jvm.functions.Function1 txt, CartoonInfo content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.innerPadding = txt;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, with innerPadding first and content second, so any
        // caseIndex gives the same result.
        switch (this.caseIndex) {
            case 0:
                return CartoonCardKt.onInfoCardClick(this.innerPadding, this.content);
            default:
                return CartoonCardKt.onInfoCardClick(this.innerPadding, this.content);
        }
    }
}
