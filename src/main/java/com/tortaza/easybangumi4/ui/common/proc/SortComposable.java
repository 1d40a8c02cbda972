/*
 * Defers rendering of one sort item. The SortBy option, its index, the selection callback and an
 * integer are held until Compose invokes this with a Composer and changed flags. Those are then
 * unboxed and passed last to one of two ProcKt item content functions, picked by the selector.
 */
package com.tortaza.easybangumi4.ui.common.proc;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class SortComposable implements Function2<Object, Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ SortBy sortBy;
    public final /* synthetic */ int index;
    public final /* synthetic */ Function1 onSelect;
    /**
     * A plain int captured at construction and passed to the content functions just before the
     * composer.
     */
    public final /* synthetic */ int state;

    public /* synthetic */ SortComposable(SortBy sortBy, int index, Function1 onSelect, int state, int selector) {
        this.selector = selector;
        this.sortBy = sortBy;
        this.index = index;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0: return ProcKt.sortItemContentFirst(this.sortBy, this.index, this.onSelect, this.state, (Composer) composer, ((Integer) changed).intValue());
            default: return ProcKt.sortItemContentSecond(this.sortBy, this.index, this.onSelect, this.state, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
