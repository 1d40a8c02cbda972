/*
 * Wraps a selection callback and one FilterWith value as a no-argument action, such as a click
 * handler, that forwards both to ProcKt.
 */
package com.tortaza.easybangumi4.ui.common.proc;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class FilterWithAction implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ FilterWith filterWith;

    public /* synthetic */ FilterWithAction(int selector, Function1 onSelect, FilterWith filterWith) {
        this.selector = selector;
        this.onSelect = onSelect;
        this.filterWith = filterWith;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 runs onFilterItemClick; any other value runs selectFilter with the same two
        // arguments.
        switch (this.selector) {
            case 0: return ProcKt.onFilterItemClick(this.onSelect, this.filterWith);
            default: return ProcKt.selectFilter(this.onSelect, this.filterWith);
        }
    }
}
