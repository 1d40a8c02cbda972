/*
 * Captures a keyword, the enabled and selected flags, an a_2 click handler and a count. Invoke
 * hands them, with its own arguments, to sourceChipContent for kind 0 or to sourceChipContentV2
 * for any other kind.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.v2.ui.search.OverviewSearchV1CopyV2Kt;

import yb.a_2;
import yb.p;

public final class OverviewSearchLabel implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final String keyword;
    public final boolean enabled;
    public final boolean selected;
    public final a_2 onClick;
    public final int count;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 1 and every other non-zero value pick the V2 function.
        switch (kind) {
            case 0:
                Object chipContent;
                chipContent = OverviewSearchKt.sourceChipContent(keyword, enabled, selected, onClick, count, (i_2) composer, (Integer) changed);
                return chipContent;
            default:
                Object copyContent;
                copyContent = OverviewSearchV1CopyV2Kt.sourceChipContentV2(keyword, enabled, selected, onClick, count, (i_2) composer, (Integer) changed);
                return copyContent;
        }
    }

    /**
     * Enabled comes before selected, both here and in both calls. The two booleans can be swapped
     * without a compile error, so keep this order.
     */
    public OverviewSearchLabel(String keyword, boolean enabled, boolean selected, a_2 onClick, int count, int kind) {
        this.kind = kind;
        this.keyword = keyword;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.count = count;
    }
}
