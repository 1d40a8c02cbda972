/*
 * Captures a tab's title, its selected state and two int values so that
 * V2ScrollableTabsKt.recomposeTabTitle can be called again. invoke casts p1 to a Composer, unboxes
 * p2 to int flags, and forwards everything.
 */
package com.tortaza.easybangumi4.v2.ui.component;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class V2ScrollableTabsTitleLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final boolean selected;
    public final int useNode;
    public final int digest;

    /**
     * The constructor takes selected as its last parameter, but invoke passes it second, right
     * after title.
     */
    public V2ScrollableTabsTitleLambda(String title, int useNode, int digest, boolean selected) {
        this.title = title;
        this.selected = selected;
        this.useNode = useNode;
        this.digest = digest;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = ((Integer) p2).intValue();
        return V2ScrollableTabsKt.recomposeTabTitle(this.title, this.selected, this.useNode, this.digest, composer, flags);
    }
}
