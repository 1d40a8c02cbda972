package com.tortaza.easybangumi4.v2.ui.history;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import yb.l_2;

/**
 * Kind 0 expects subject to be an l_2 and clears the text through it. Any other kind expects a
 * CartoonInfo to describe.
 */
public final class HistorySubjectLambda implements yb.a_2 {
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
                return HistoryV2Kt.clearText((l_2) subject);
            default:
                return HistoryV2Kt.describeCartoon((CartoonInfo) subject);
        }
    }
}
