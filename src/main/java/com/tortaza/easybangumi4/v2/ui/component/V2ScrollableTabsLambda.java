/*
 * Holds the arguments of a scrollable tab row so that it can be called again. invoke casts p1 to a
 * Composer and unboxes p2 to int flags. It then hands all nine stored values to one of two
 * functions in V2ScrollableTabsKt: recomposeScrollableTabs when caseIndex is 0, and
 * recomposeTabStrip otherwise. Both targets receive the same arguments in the same order, so one
 * constructor serves both.
 */
package com.tortaza.easybangumi4.v2.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class V2ScrollableTabsLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final int changed;
    public final int digest;
    public final Modifier modifier;
    public final List tabs;
    public final int selectedIndex;
    public final Function1 onSelect;
    /**
     * Stored only to be forwarded as the sixth argument of either target. Nothing in this class
     * reads its contents.
     */
    public final List recomposeScope;
    public final V2TabStyle style;

    public V2ScrollableTabsLambda(List tabs, int selectedIndex, Function1 onSelect, Modifier modifier, V2TabStyle style, List recomposeScope, int changed, int digest, int caseIndex) {
        this.caseIndex = caseIndex;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.style = style;
        this.recomposeScope = recomposeScope;
        this.changed = changed;
        this.digest = digest;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unitB;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitB = V2ScrollableTabsKt.recomposeScrollableTabs(this.tabs, this.selectedIndex, this.onSelect, this.modifier, this.style, this.recomposeScope, this.changed, this.digest, composer, flags);
                break;
            }
            // Reached for every caseIndex except 0.
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitB = V2ScrollableTabsKt.recomposeTabStrip(this.tabs, this.selectedIndex, this.onSelect, this.modifier, this.style, this.recomposeScope, this.changed, this.digest, composer, flags);
                break;
            }
        }
        return unitB;
    }
}
