/*
 * Captures the arguments of an action button so that it can be called again. invoke casts p1 to a
 * Composer, unboxes p2 to int flags, and forwards the five stored values plus changed and
 * changed1. caseIndex 0 targets DlnaV2Kt.recomposeActionButton, and any other value targets
 * StarV2Kt.recomposeActionButton with the same argument list.
 */
package com.tortaza.easybangumi4.v2.ui.dlna;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.f_2;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DlnaV2Lambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final int changed;
    /**
     * A second flag word, forwarded right after changed. Both are kept as captured and are
     * distinct from the flags that invoke receives.
     */
    public final int changed1;
    public final g1_2 modifier;
    public final f_2 icon;
    public final String title;
    public final Function0 onClick;
    /**
     * A long passed through unchanged as the fifth argument. This class does not read it.
     */
    public final long timeMillis;

    public DlnaV2Lambda(g1_2 modifier, f_2 icon, String title, Function0 onClick, long timeMillis, int changed, int changed1, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.icon = icon;
        this.title = title;
        this.onClick = onClick;
        this.timeMillis = timeMillis;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unitA;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = DlnaV2Kt.recomposeActionButton(this.modifier, this.icon, this.title, this.onClick, this.timeMillis, this.changed, this.changed1, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitA = StarV2Kt.recomposeActionButton(this.modifier, this.icon, this.title, this.onClick, this.timeMillis, this.changed, this.changed1, composer, flags);
                break;
            }
        }
        return unitA;
    }
}
