/*
 * Wraps a HistoryViewModel in a no-argument callback: kind 0 calls openClearDialog, kind 1
 * dismissClearDialog, and any other value clearAllHistory, each returning that function's result.
 */
package com.tortaza.easybangumi4.v2.ui.history;

import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;

public final class HistoryModelLambda implements kotlin.jvm.functions.Function0<Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final HistoryViewModel model;

    public HistoryModelLambda(HistoryViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Because the last case is default, a kind of 2, 7 or -1 all clear the history.
        switch (kind) {
            case 0:
                return HistoryV2Kt.openClearDialog(model);
            case 1:
                return HistoryV2Kt.dismissClearDialog(model);
            default:
                return HistoryV2Kt.clearAllHistory(model);
        }
    }
}
