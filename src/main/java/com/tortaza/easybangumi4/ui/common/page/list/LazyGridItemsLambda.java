/*
 * Packages what a lazy grid needs to lay out paged cartoon covers into a function that receives
 * the grid scope. The paging items, the starred-id set, the page presentation, the navigation
 * controller, the star view model and the haptic feedback are captured once. On each invoke, the
 * selector chosen at construction sends all six, plus the scope cast to LazyGridScope, to one of
 * two SourceListPageKt grid builders.
 */
package com.tortaza.easybangumi4.ui.common.page.list;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class LazyGridItemsLambda implements Function1<Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ androidx.paging.compose.LazyPagingItems pagingItems;
    /**
     * A raw Set, passed unchanged to whichever grid builder runs.
     */
    public final /* synthetic */ Set starredIds;
    public final /* synthetic */ CartoonPagePresentation presentation;
    public final /* synthetic */ NavHostController navController;
    public final /* synthetic */ CoverStarViewModel viewModel;
    public final /* synthetic */ HapticFeedback state;

    public /* synthetic */ LazyGridItemsLambda(androidx.paging.compose.LazyPagingItems pagingItems, Set starredIds, CartoonPagePresentation presentation, NavHostController navController, CoverStarViewModel viewModel, HapticFeedback state, int selector) {
        this.selector = selector;
        this.pagingItems = pagingItems;
        this.starredIds = starredIds;
        this.presentation = presentation;
        this.navController = navController;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object gridScope) {
        // Only selector 0 picks the first builder; every other value, not just 1, goes to the
        // second.
        switch (this.selector) {
            case 0: return SourceListPageKt.gridItemsFirst(this.pagingItems, this.starredIds, this.presentation, this.navController, this.viewModel, this.state, (LazyGridScope) gridScope);
            default: return SourceListPageKt.gridItemsSecond(this.pagingItems, this.starredIds, this.presentation, this.navController, this.viewModel, this.state, (LazyGridScope) gridScope);
        }
    }
}
