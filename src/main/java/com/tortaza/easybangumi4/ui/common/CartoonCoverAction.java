/*
 * Wraps a Function1 and a CartoonCover as a no-argument Function0 that calls
 * CartoonCardKt.onCoverCardClick with the two and returns its result.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class CartoonCoverAction implements kotlin.jvm.functions.Function0<Object> {
    public final int caseIndex;
    public final CartoonCover content;
    /**
     * Holds the txt Function1 given to the constructor; it is the first argument to
     * onCoverCardClick.
     */
    public final kotlin.jvm.functions.Function1 innerPadding;

    public CartoonCoverAction(kotlin.jvm.functions.Function1 txt, CartoonCover content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.innerPadding = txt;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        // Every branch makes the same call, so indexes 0 to 2 and any other value give the same
        // result.
        switch (this.caseIndex) {
            case 0:
                return CartoonCardKt.onCoverCardClick(this.innerPadding, this.content);
            case 1:
                return CartoonCardKt.onCoverCardClick(this.innerPadding, this.content);
            case 2:
                return CartoonCardKt.onCoverCardClick(this.innerPadding, this.content);
            default:
                return CartoonCardKt.onCoverCardClick(this.innerPadding, this.content);
        }
    }
}
