/*
 * Forwards a single argument to a HistoryViewModel handler in HistoryV2Kt. Id 0 handles a
 * search-text change and id 1 a search, both taking a String; any other id handles a delete click
 * with a CartoonInfo.
 */
package com.tortaza.easybangumi4.ui.main.history;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function1;

public final class HistoryStringAction implements Function1<Object, Object> {
    public final int classId;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryV2Kt.onSearchTextChange(this.viewModel, (String) obj);
                break;
            case 1:
                result = HistoryV2Kt.onSearch(this.viewModel, (String) obj);
                break;
            default:
                result = HistoryV2Kt.onDeleteClick(this.viewModel, (CartoonInfo) obj);
                break;
        }
        return result;
    }

    /**
     * The view model comes first and the id second. The id stays fixed for the object's life
     * because the field is final.
     */
    public HistoryStringAction(HistoryViewModel historyViewModel, int i) {
        this.classId = i;
        this.viewModel = historyViewModel;
    }
}
