/*
 * Wraps a LazyPagingItems and a kind number as a no-argument Kotlin function, so the paging items
 * can be handed to code that expects a Function0 and acted on only when it is invoked.
 */
package com.tortaza.easybangumi4.ui.common;

public final class PagingCallback implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final androidx.paging.compose.LazyPagingItems items;

    public PagingCallback(androidx.paging.compose.LazyPagingItems composePagingState, int kind) {
        this.kind = kind;
        this.items = composePagingState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 6 all call LazyPagingKt.itemsAction on the stored items. Any other kind,
        // including negative numbers, falls to itemsCallback, so kind 3 gives itemsAction and kind
        // 7 gives itemsCallback.
        switch (this.kind) {
            case 0:
                return LazyPagingKt.itemsAction(this.items);
            case 1:
                return LazyPagingKt.itemsAction(this.items);
            case 2:
                return LazyPagingKt.itemsAction(this.items);
            case 3:
                return LazyPagingKt.itemsAction(this.items);
            case 4:
                return LazyPagingKt.itemsAction(this.items);
            case 5:
                return LazyPagingKt.itemsAction(this.items);
            case 6:
                return LazyPagingKt.itemsAction(this.items);
            default:
                return LazyPagingKt.itemsCallback(this.items);
        }
    }
}
