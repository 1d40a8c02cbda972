/*
 * Wraps a selection callback and one SortBy option as a no-argument action that hands both to a
 * ProcKt sort-selection helper when invoked.
 */
package com.tortaza.easybangumi4.ui.common.proc;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class SortByAction implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ SortBy sortBy;

    /**
     * The selector comes last here, whereas FilterWithAction takes it first, so argument order
     * must be checked at each construction site.
     */
    public /* synthetic */ SortByAction(Function1 onSelect, SortBy sortBy, int selector) {
        this.selector = selector;
        this.onSelect = onSelect;
        this.sortBy = sortBy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0: return ProcKt.selectSortFirst(this.onSelect, this.sortBy);
            default: return ProcKt.selectSortSecond(this.onSelect, this.sortBy);
        }
    }
}
