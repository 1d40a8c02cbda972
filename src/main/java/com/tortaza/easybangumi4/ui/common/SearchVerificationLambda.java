package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;

public final class SearchVerificationLambda implements yb.a_2 {

    public final int kind;

    public final yb.l_2 action;

    public final SearchNeedVerificationBusinessException exception;

    public SearchVerificationLambda(yb.l_2 action, SearchNeedVerificationBusinessException searchNeedVerificationBusinessException, int kind) {
        this.kind = kind;
        this.action = action;
        this.exception = searchNeedVerificationBusinessException;
    }

    @Override
    public final Object invoke() {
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
