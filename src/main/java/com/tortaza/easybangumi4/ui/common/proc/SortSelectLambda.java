/*
 * Handles a SortBy chosen from a menu. The content composable, the current SortBy and the selected
 * index captured at construction are passed, together with the chosen option, to one of two ProcKt
 * handlers.
 */
package com.tortaza.easybangumi4.ui.common.proc;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class SortSelectLambda implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ SortBy sortBy;
    public final /* synthetic */ int selectedIndex;

    public /* synthetic */ SortSelectLambda(Function2 content, SortBy sortBy, int selectedIndex, int selector) {
        this.selector = selector;
        this.content = content;
        this.sortBy = sortBy;
        this.selectedIndex = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object selected) {
        switch (this.selector) {
            case 0: return ProcKt.onSortMenuSelect(this.content, this.sortBy, this.selectedIndex, (SortBy) selected);
            // Selector 0 goes to onSortMenuSelect and all other values go to selectSortFromMenu.
            // The chosen value is cast to SortBy, so a null passes the cast.
            default: return ProcKt.selectSortFromMenu(this.content, this.sortBy, this.selectedIndex, (SortBy) selected);
        }
    }
}
