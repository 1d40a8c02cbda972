package com.tortaza.easybangumi4.ui.common.proc;

import androidx.compose.runtime.Composer;

import functions.ComposeFunction1;
import functions.ComposeFunction2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class SortComposable implements ComposeFunction2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ SortBy sortBy;
    public final /* synthetic */ int index;
    public final /* synthetic */ ComposeFunction1 onSelect;
    public final /* synthetic */ int state;

    public /* synthetic */ SortComposable(SortBy sortBy, int index, ComposeFunction1 onSelect, int state, int selector) {
        this.selector = selector;
        this.sortBy = sortBy;
        this.index = index;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0: return ProcKt.sortItemContentFirst(this.sortBy, this.index, this.onSelect, this.state, (Composer) composer, ((Integer) changed).intValue());
            default: return ProcKt.sortItemContentSecond(this.sortBy, this.index, this.onSelect, this.state, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
