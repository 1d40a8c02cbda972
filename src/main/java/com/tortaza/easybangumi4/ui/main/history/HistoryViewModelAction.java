/*
 * Binds a HistoryViewModel to one of nine argument-free history operations in HistoryV2Kt, picked
 * by id when invoked. Ids 0 to 7 select enterSearch through onDeleteDismiss in the order listed,
 * and 8 or any other value selects onClearAll.
 */
package com.tortaza.easybangumi4.ui.main.history;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import kotlin.jvm.functions.Function0;

public final class HistoryViewModelAction implements Function0<Object> {
    public final int classId;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryV2Kt.enterSearch(this.viewModel);
                break;
            case 1:
                result = HistoryV2Kt.exitSearch(this.viewModel);
                break;
            case 2:
                result = HistoryV2Kt.clearSearch(this.viewModel);
                break;
            case 3:
                result = HistoryV2Kt.showClearDialog(this.viewModel);
                break;
            case 4:
                result = HistoryV2Kt.onTopBarAction(this.viewModel);
                break;
            case 5:
                result = HistoryV2Kt.onDialogDismiss(this.viewModel);
                break;
            case 6:
                result = HistoryV2Kt.onClearConfirm(this.viewModel);
                break;
            case 7:
                result = HistoryV2Kt.onDeleteDismiss(this.viewModel);
                break;
            // Ids above 7 and negative ids all land here, so an out-of-range id calls onClearAll
            // rather than throwing.
            default:
                result = HistoryV2Kt.onClearAll(this.viewModel);
                break;
        }
        return result;
    }

    public HistoryViewModelAction(HistoryViewModel historyViewModel, int i) {
        this.classId = i;
        this.viewModel = historyViewModel;
    }
}
