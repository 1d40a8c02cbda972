/*
 * Captures a one-argument action and a SearchNeedVerificationBusinessException as a no-argument
 * function. Invoking it hands both to LazyPagingKt.verificationAction and returns that result.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;

public final class SearchVerificationLambda implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final kotlin.jvm.functions.Function1 action;

    public final SearchNeedVerificationBusinessException exception;

    public SearchVerificationLambda(kotlin.jvm.functions.Function1 action, SearchNeedVerificationBusinessException searchNeedVerificationBusinessException, int kind) {
        this.kind = kind;
        this.action = action;
        this.exception = searchNeedVerificationBusinessException;
    }

    @Override
    public final Object invoke() {
        // Every kind, whether 0, 1 or any other value, reaches the same verificationAction call
        // with the same two captured values, so kind never changes the outcome.
        switch (this.kind) {
            case 0:
                return LazyPagingKt.verificationAction(this.action, this.exception);
            case 1:
                return LazyPagingKt.verificationAction(this.action, this.exception);
            default:
                return LazyPagingKt.verificationAction(this.action, this.exception);
        }
    }
}
