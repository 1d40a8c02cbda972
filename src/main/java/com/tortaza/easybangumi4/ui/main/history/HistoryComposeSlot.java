/*
 * Holds the arguments for a composable restart so it can be re-run later with an i_2 and an
 * Integer. Id 0 recomposes the history item and any other id the source-push content, each with
 * the same captured flag and two ints.
 */
package com.tortaza.easybangumi4.ui.main.history;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.ui.source_push.SourcePushKt;

import kotlin.jvm.functions.Function2;

public final class HistoryComposeSlot implements Function2<Object, Object, Object> {
    public final int classId;
    public final boolean value;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HistoryKt.recomposeHistoryItem(this.value, this.changed, this.defaults, (i_2) obj, ((Integer) obj2).intValue());
                break;
            default:
                result = SourcePushKt.recomposeSourcePush(this.value, this.changed, this.defaults, (i_2) obj, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }

    /**
     * The id is the third int. The first two become changed and defaults in that order, and the
     * boolean comes last.
     */
    public HistoryComposeSlot(int i, int i2, int i3, boolean z) {
        this.classId = i3;
        this.value = z;
        this.changed = i;
        this.defaults = i2;
    }
}
