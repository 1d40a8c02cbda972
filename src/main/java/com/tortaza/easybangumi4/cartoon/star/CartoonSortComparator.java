/*
 * Turns a sort choice and a direction into a two-argument function over CartoonInfo items, leaving
 * the comparison itself to CartoonStarController.compareBySort with the stored sortBy and reverse.
 */
package com.tortaza.easybangumi4.cartoon.star;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.ui.common.proc.SortBy;

import kotlin.jvm.functions.Function2;

public final class CartoonSortComparator implements Function2<Object, Object, Object> {
    public final SortBy sortBy;
    public final boolean reverse;

    public CartoonSortComparator(SortBy sortBy, boolean reverse) {
        this.sortBy = sortBy;
        this.reverse = reverse;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CartoonInfo cartoonInfo = (CartoonInfo) first;
        CartoonInfo cartoonInfo2 = (CartoonInfo) second;
        return CartoonStarController.compareBySort(this.sortBy, this.reverse, cartoonInfo, cartoonInfo2);
    }
}
