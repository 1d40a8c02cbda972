package com.tortaza.easybangumi4.ui.main.history;

import functions.ComposeFunction0;

/**
 * Wraps one of nine no-argument actions on the history view model, selected by classId.
 */
public final class HistoryViewModelAction implements ComposeFunction0 {
    public final int classId;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryKt$History$2$1.enterSearch(this.viewModel);
                break;
            case 1:
                result = HistoryKt$History$2$1.exitSearch(this.viewModel);
                break;
            case 2:
                result = HistoryKt$History$2$1.clearSearch(this.viewModel);
                break;
            case 3:
                result = HistoryKt$History$2$1.showClearDialog(this.viewModel);
                break;
            case 4:
                result = HistoryKt$History$2$1$3.onTopBarAction(this.viewModel);
                break;
            case 5:
                result = HistoryKt.onDialogDismiss(this.viewModel);
                break;
            case 6:
                result = HistoryKt.onClearConfirm(this.viewModel);
                break;
            case 7:
                result = HistoryKt.onDeleteDismiss(this.viewModel);
                break;
            // Ids 8 and above, and negative ids, all call onClearAll; an id outside 0 to 7 does
            // not fail but runs this action.
            default:
                result = HistoryKt.onClearAll(this.viewModel);
                break;
        }
        return result;
    }

    public HistoryViewModelAction(HistoryViewModel historyViewModel, int i) {
        this.classId = i;
        this.viewModel = historyViewModel;
    }
}
