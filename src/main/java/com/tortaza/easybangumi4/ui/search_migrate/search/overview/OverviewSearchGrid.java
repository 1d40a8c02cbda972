/*
 * Forwards a list, a title, tags and an l_2 click handler, along with the invoke scope cast to
 * m_2. They go to sourceListItems for kind 0 or to sourceListItemsV2 for any other kind. Both
 * targets receive identical arguments, so kind alone decides which version runs.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.foundation.lazy.m_2;

import com.tortaza.easybangumi4.v2.ui.search.OverviewSearchV1CopyV2Kt;

import java.util.List;

import yb.l_2;

public final class OverviewSearchGrid implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final List items;
    public final String title;
    public final List tags;
    public final l_2 onClick;

    @Override
    public final Object invoke(Object scope) {
        switch (kind) {
            case 0:
                return OverviewSearchKt.sourceListItems(items, title, tags, onClick, (m_2) scope);
            default:
                return OverviewSearchV1CopyV2Kt.sourceListItemsV2(items, title, tags, onClick, (m_2) scope);
        }
    }

    /**
     * The constructor order items, title, tags, onClick matches the order forwarded in invoke.
     */
    public OverviewSearchGrid(List items, String title, List tags, l_2 onClick, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.tags = tags;
        this.onClick = onClick;
    }
}
