/*
 * Runs a history navigation step when invoked. Id 0 casts the target to x and passes it to
 * navigateBack, while other ids clear the search text through HistoryTopAppBar's clearSearchText.
 */
package com.tortaza.easybangumi4.ui.main.history;

import androidx.navigation.x;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryNavigationAction implements Function0<Object> {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryKt$History$2$1.navigateBack((x) this.target);
                break;
            // For any id other than 0, target must be a Function1, otherwise the cast
            // throws.
            default:
                result = HistoryKt$HistoryTopAppBar$3.clearSearchText((Function1) this.target);
                break;
        }
        return result;
    }

    /**
     * The target is stored untyped and cast only in invoke, so a mismatch with the id surfaces on
     * the first call rather than here.
     */
    public HistoryNavigationAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
