package com.tortaza.easybangumi4.ui.main.history;

import androidx.navigation.x;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import functions.ComposeFunction1;

/**
 * Passes one argument either to a text-change callback or to detail navigation, chosen by classId.
 */
public final class HistoryCartoonCallback implements ComposeFunction1 {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.classId) {
            case 0:
                // The incoming String comes first here and the stored callback second.
                result = HistoryKt$HistoryTopAppBar$1.onTextChange((String) obj, (ComposeFunction1) this.target);
                break;
            default:
                result = HistoryKt.navigateToDetail((x) this.target, (CartoonInfo) obj);
                break;
        }
        return result;
    }

    public HistoryCartoonCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
