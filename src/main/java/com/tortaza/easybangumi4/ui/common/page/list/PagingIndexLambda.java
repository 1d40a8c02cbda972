/*
 * Maps an item position to the result of one of two SourceListPageKt paging helpers for the
 * captured paging items. The selector fixed at construction chooses the helper.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class PagingIndexLambda implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ androidx.paging.compose.LazyPagingItems pagingItems;

    public /* synthetic */ PagingIndexLambda(androidx.paging.compose.LazyPagingItems pagingItems, int selector) {
        this.selector = selector;
        this.pagingItems = pagingItems;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        // The argument is unboxed before any helper runs. A non-Integer argument fails here with
        // ClassCastException, and null fails with NullPointerException.
        int intValue = ((Integer) index).intValue();
        switch (this.selector) {
            case 0: return SourceListPageKt.pagingIndexFirst(this.pagingItems, intValue);
            default: return SourceListPageKt.pagingIndexSecond(this.pagingItems, intValue);
        }
    }
}
