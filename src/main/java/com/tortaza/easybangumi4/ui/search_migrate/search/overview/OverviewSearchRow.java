/*
 * Holds items, tags, a title, an l_2 click handler and a spacing int. Invoke passes them, with its
 * own arguments, to sourceRailContent for kind 0 or to sourceRailContentV2 for any other kind.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.search.OverviewSearchV1CopyV2Kt;

import java.util.List;

import yb.l_2;
import yb.p;

public final class OverviewSearchRow implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final List items;
    public final List tags;
    public final String title;
    public final l_2 onClick;
    public final int spacing;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Object railContent;
                railContent = OverviewSearchKt.sourceRailContent(items, tags, title, onClick, spacing, (i_2) composer, (Integer) changed);
                return railContent;
            default:
                Object copyContent;
                copyContent = OverviewSearchV1CopyV2Kt.sourceRailContentV2(items, tags, title, onClick, spacing, (i_2) composer, (Integer) changed);
                return copyContent;
        }
    }

    /**
     * Items and tags are both Lists, so swapping them still compiles. Both calls take items, then
     * tags, then title, which differs from OverviewSearchGrid, where title comes before tags.
     */
    public OverviewSearchRow(List items, List tags, String title, l_2 onClick, int spacing, int kind) {
        this.kind = kind;
        this.items = items;
        this.tags = tags;
        this.title = title;
        this.onClick = onClick;
        this.spacing = spacing;
    }
}
