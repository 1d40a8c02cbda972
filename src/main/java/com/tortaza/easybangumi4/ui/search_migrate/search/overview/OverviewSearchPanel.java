/*
 * Forwards two captured objects and an index, together with the invoke arguments, to one of four
 * content functions chosen by kind. The types of content and callback change with kind. They are
 * an OverviewSourcePage with an l_2, an OverviewVerificationItem with an a_2, an
 * OverviewContentState with an a_2, or, for any other kind, a String with a List.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.i_2;

import java.util.List;

import yb.a_2;
import yb.l_2;
import yb.p;

public final class OverviewSearchPanel implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Cast to a different type in each case, so it must be built with the kind that matches its
     * runtime type.
     */
    public final Object content;
    public final Object callback;
    /**
     * Forwarded as the third argument in every case.
     */
    public final int index;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Object pageContent;
                pageContent = OverviewSearchKt.sourcePageContent((OverviewSourcePage) this.content, (l_2) this.callback, this.index, (i_2) composer, (Integer) changed);
                return pageContent;
            case 1:
                Object itemContent;
                itemContent = OverviewSearchKt.verificationItemContent((OverviewVerificationItem) this.content, (a_2) this.callback, this.index, (i_2) composer, (Integer) changed);
                return itemContent;
            case 2:
                Object stateContent;
                stateContent = OverviewSearchKt.overviewContent((OverviewContentState) this.content, (a_2) this.callback, this.index, (i_2) composer, (Integer) changed);
                return stateContent;
            default:
                Object listContent;
                listContent = OverviewSearchKt.keywordListContent((String) this.content, (List) this.callback, this.index, (i_2) composer, (Integer) changed);
                return listContent;
        }
    }

    /**
     * Index comes first and kind comes last in the constructor, unlike the order of the fields.
     */
    public OverviewSearchPanel(int index, Object content, Object callback, int kind) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
        this.index = index;
    }
}
