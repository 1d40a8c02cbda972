package com.tortaza.easybangumi4.v2.ui.history;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects subject to be a Function1 and clears the text through it. Any other kind expects a
 * CartoonInfo to describe.
 */
public final class HistorySubjectLambda implements kotlin.jvm.functions.Function0<Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object subject;

    public HistorySubjectLambda(Object subject, int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HistoryV2Kt.clearText((Function1) subject);
            default:
                return HistoryV2Kt.describeCartoon((CartoonInfo) subject);
        }
    }
}
