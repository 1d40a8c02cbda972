/*
 * Adapts a one-argument callback for the history screen. The argument is cast according to the id
 * and passed with the captured target to onTextChange or navigateToDetail.
 */
package com.tortaza.easybangumi4.ui.main.history;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function1;

public final class HistoryCartoonCallback implements Function1<Object, Object> {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryV2Kt.onTextChange((String) obj, (kotlin.jvm.functions.Function1) this.target);
                break;
            // Any id but 0 expects target to be a NavHostController and the argument a
            // CartoonInfo. Id 0 instead expects a String argument and a Function1 target.
            default:
                result = HistoryV2Kt.navigateToDetail((NavHostController) this.target, (CartoonInfo) obj);
                break;
        }
        return result;
    }

    public HistoryCartoonCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
