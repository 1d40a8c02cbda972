package com.tortaza.easybangumi4.ui.main.history;

import functions.ComposeFunction0;

/**
 * Top app bar button handlers; each case forwards the single stored callback.
 */
public final class HistoryAppBarAction implements ComposeFunction0 {
    public final int classId;
    public final ComposeFunction0 callback;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryKt$HistoryTopAppBar$2.onBackClick(this.callback);
                break;
            case 1:
                result = HistoryKt$HistoryTopAppBar$2.onSearchClick(this.callback);
                break;
            case 2:
                result = HistoryKt$HistoryTopAppBar$3.onClearClick(this.callback);
                break;
            default:
                result = HistoryKt$HistoryTopAppBar$3.onExitClick(this.callback);
                break;
        }
        return result;
    }

    /**
     * Takes the id before the callback. Ids 0 to 2 pick back, search and clear; any other value
     * picks exit.
     */
    public HistoryAppBarAction(int i, ComposeFunction0 composeFunction0) {
        this.classId = i;
        this.callback = composeFunction0;
    }
}
