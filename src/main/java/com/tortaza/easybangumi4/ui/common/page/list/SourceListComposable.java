/*
 * Holds the arguments of a source list content composable so it can be run later as a Compose
 * content lambda that takes a Composer and a changed-flags integer. The items, counts, list state,
 * presentation, tab role, selection callback and tab index are captured once. Each invoke forwards
 * them, with the composer and the unboxed flags, to one of three SourceListPageKt content
 * functions chosen by the selector.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;
import com.tortaza.easybangumi4.ui.common.page.SourcePageTabRole;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class SourceListComposable implements Function2<Object, Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ List items;
    public final /* synthetic */ int count;
    public final /* synthetic */ androidx.compose.foundation.lazy.p lazyListState;
    public final /* synthetic */ CartoonPagePresentation presentation;
    public final /* synthetic */ SourcePageTabRole tabRole;
    /**
     * Callback that receives a selection. It is passed through untouched, so the content function
     * decides when it fires and with what.
     */
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ int tabIndex;
    public final /* synthetic */ int itemCount;

    public /* synthetic */ SourceListComposable(List items, int count, androidx.compose.foundation.lazy.p lazyListState, CartoonPagePresentation presentation, SourcePageTabRole tabRole, Function1 onSelect, int tabIndex, int itemCount, int selector) {
        this.selector = selector;
        this.items = items;
        this.count = count;
        this.lazyListState = lazyListState;
        this.presentation = presentation;
        this.tabRole = tabRole;
        this.onSelect = onSelect;
        this.tabIndex = tabIndex;
        this.itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Selectors 0 and 1 are explicit; 2 or any other value runs the third content function.
        // All three take the same argument order, with the composer and flags last.
        switch (this.selector) {
            case 0: return SourceListPageKt.sourceListContentFirst(this.items, this.count, this.lazyListState, this.presentation, this.tabRole, this.onSelect, this.tabIndex, this.itemCount, (Composer) composer, ((Integer) changed).intValue());
            case 1: return SourceListPageKt.sourceListContentSecond(this.items, this.count, this.lazyListState, this.presentation, this.tabRole, this.onSelect, this.tabIndex, this.itemCount, (Composer) composer, ((Integer) changed).intValue());
            default: return SourceListPageKt.sourceListContentThird(this.items, this.count, this.lazyListState, this.presentation, this.tabRole, this.onSelect, this.tabIndex, this.itemCount, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
