/*
 * Holds the arguments for drawing one OverviewResult: its selected and enabled flags, two a_2
 * handlers and an int of flags. Invoke forwards them, together with its own arguments, to
 * resultItemContent for kind 0 or to resultCardContent for any other kind. Both targets receive
 * the same seven captured values in the same order.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.runtime.i_2;

import yb.a_2;
import yb.p;

public final class OverviewSearchBlock implements p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final OverviewResult result;
    public final boolean selected;
    public final boolean enabled;
    public final a_2 onClick;
    public final a_2 onLongClick;
    /**
     * Forwarded unchanged. It is unrelated to kind, which is kept in its own field.
     */
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Object itemContent;
                itemContent = OverviewSearchKt.resultItemContent(result, selected, enabled, onClick, onLongClick, flags, (i_2) composer, (Integer) changed);
                return itemContent;
            default:
                Object cardContent;
                cardContent = OverviewSearchKt.resultCardContent(result, selected, enabled, onClick, onLongClick, flags, (i_2) composer, (Integer) changed);
                return cardContent;
        }
    }

    /**
     * The two booleans and the two a_2 handlers each share a type, so swapping either pair still
     * compiles. Keep this order matched to the calls in invoke.
     */
    public OverviewSearchBlock(OverviewResult result, boolean selected, boolean enabled, a_2 onClick, a_2 onLongClick, int flags, int kind) {
        this.kind = kind;
        this.result = result;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }
}
