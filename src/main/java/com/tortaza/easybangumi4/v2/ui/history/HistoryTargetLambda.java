package com.tortaza.easybangumi4.v2.ui.history;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;

import kotlin.jvm.functions.Function1;

/**
 * The type of target depends on kind: kind 0 needs a NavHostController to open playback, and any other kind needs
 * a HistoryViewModel to delete from. The argument must be a CartoonInfo.
 */
public final class HistoryTargetLambda implements Function1<Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object target;

    public HistoryTargetLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object info) {
        switch (kind) {
            case 0:
                return HistoryV2Kt.openCartoonPlay((NavHostController) target, (CartoonInfo) info);
            default:
                return HistoryV2Kt.deleteHistory((HistoryViewModel) target, (CartoonInfo) info);
        }
    }
}
