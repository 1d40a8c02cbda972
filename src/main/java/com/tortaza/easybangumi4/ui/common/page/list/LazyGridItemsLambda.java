package com.tortaza.easybangumi4.ui.common.page.list;

import androidx.compose.foundation.lazy.grid.u;
import androidx.navigation.x;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;

import java.util.Set;

import functions.ComposeFunction1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class LazyGridItemsLambda implements ComposeFunction1 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ androidx.paging.compose.LazyPagingItems pagingItems;
    public final /* synthetic */ Set starredIds;
    public final /* synthetic */ CartoonPagePresentation presentation;
    public final /* synthetic */ x navController;
    public final /* synthetic */ CoverStarViewModel viewModel;
    public final /* synthetic */ holder.StateHolder state;

    public /* synthetic */ LazyGridItemsLambda(androidx.paging.compose.LazyPagingItems pagingItems, Set starredIds, CartoonPagePresentation presentation, x navController, CoverStarViewModel viewModel, holder.StateHolder state, int selector) {
        this.selector = selector;
        this.pagingItems = pagingItems;
        this.starredIds = starredIds;
        this.presentation = presentation;
        this.navController = navController;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // functions.ComposeFunction1
    public final Object invoke(Object gridScope) {
        switch (this.selector) {
            case 0: return SourceListPageKt.gridItemsFirst(this.pagingItems, this.starredIds, this.presentation, this.navController, this.viewModel, this.state, (u) gridScope);
            // Every selector except 0 uses the second variant, so adding a variant needs its own
            // case.
            default: return SourceListPageKt.gridItemsSecond(this.pagingItems, this.starredIds, this.presentation, this.navController, this.viewModel, this.state, (u) gridScope);
        }
    }
}
