/*
 * Runs one of four history actions on demand, chosen by id. The two captured values are untyped
 * and are cast only inside invoke.
 */
package com.tortaza.easybangumi4.ui.main.history;

import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryCartoonAction implements Function0<Object> {
    public final int classId;
    public final Object handler;
    public final Object item;

    @Override
    public final Object invoke() {
        Object result;
        // For ids 0 to 2, handler must be a Function1 and item a CartoonInfo. Any other id reads
        // handler as a Delete dialog and item as the HistoryViewModel. A wrong pairing therefore
        // throws ClassCastException when invoke runs, not at construction.
        switch (this.classId) {
            case 0:
                result = HistoryV2Kt.onCartoonClick((kotlin.jvm.functions.Function1) this.handler, (CartoonInfo) this.item);
                break;
            case 1:
                result = HistoryV2Kt.onCartoonLongClick((kotlin.jvm.functions.Function1) this.handler, (CartoonInfo) this.item);
                break;
            case 2:
                result = HistoryV2Kt.onCartoonDelete((kotlin.jvm.functions.Function1) this.handler, (CartoonInfo) this.item);
                break;
            default:
                result = HistoryV2Kt.confirmDelete((HistoryViewModel.Dialog.Delete) this.handler, (HistoryViewModel) this.item);
                break;
        }
        return result;
    }

    public HistoryCartoonAction(Object obj, int i, Object obj2) {
        this.classId = i;
        this.handler = obj;
        this.item = obj2;
    }
}
