/*
 * Captures paged items, a starred-id set, a navigation controller of type x, a cover-star view
 * model and a holder.StateHolder, and exposes them as a function of a staggered grid scope. Each
 * invoke casts the scope to r_2 and forwards everything to one of two SourceListPageKt staggered
 * grid builders.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import androidx.compose.foundation.lazy.staggeredgrid.r_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class StaggeredGridLambda implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ androidx.paging.compose.LazyPagingItems pagingItems;
    public final /* synthetic */ Set starredIds;
    public final /* synthetic */ x navController;
    public final /* synthetic */ CoverStarViewModel viewModel;
    public final /* synthetic */ holder.StateHolder state;

    public /* synthetic */ StaggeredGridLambda(androidx.paging.compose.LazyPagingItems pagingItems, Set starredIds, x navController, CoverStarViewModel viewModel, holder.StateHolder state, int selector) {
        this.selector = selector;
        this.pagingItems = pagingItems;
        this.starredIds = starredIds;
        this.navController = navController;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object gridScope) {
        // Unlike LazyGridItemsLambda, no page presentation is captured. Selector 0 picks the first
        // builder and every other value picks the second.
        switch (this.selector) {
            case 0: return SourceListPageKt.staggeredGridItemsFirst(this.pagingItems, this.starredIds, this.navController, this.viewModel, this.state, (r_2) gridScope);
            default: return SourceListPageKt.staggeredGridItemsSecond(this.pagingItems, this.starredIds, this.navController, this.viewModel, this.state, (r_2) gridScope);
        }
    }
}
