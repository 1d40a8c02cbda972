/*
 * Captures fifteen values and, when invoked with a scope, forwards all of them plus that scope,
 * cast to u, to overviewGridItems in one call. Nothing is read, copied or changed between
 * construction and invoke. The lists, set and state objects that overviewGridItems receives are
 * therefore the same instances given to the constructor, and any later change to them by other
 * code is visible there.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.overview;

import androidx.compose.foundation.lazy.grid.u;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import yb.l_2;

public final class OverviewSearchContent implements l_2 {
    public final ArrayList items;
    public final OverviewContentState contentState;
    public final OverviewSourcePage sourcePage;
    public final List sourceList;
    public final int count;
    public final ArrayList itemList;
    public final List tagList;
    public final z0_2 pagingState;
    public final GatherSearchViewModel gatherViewModel;
    /**
     * Declared as e2_2, yet the constructor parameter for it is a z0_2, which it assigns here
     * directly.
     */
    public final e2_2 verificationState;
    public final Set selectedIds;
    public final boolean expanded;
    public final x navController;
    public final CoverStarViewModel coverStarViewModel;
    public final l0.a_2 favoriteState;

    /**
     * Parameters map one to one onto fields in declaration order.
     */
    public OverviewSearchContent(ArrayList items, OverviewContentState contentState, OverviewSourcePage sourcePage, List sourceList,
            int count, ArrayList itemList, List tagList, z0_2 pagingState, GatherSearchViewModel gatherViewModel,
            z0_2 verificationState, Set selectedIds, boolean expanded, x navController,
            CoverStarViewModel coverStarViewModel, l0.a_2 favoriteState) {
        this.items = items;
        this.contentState = contentState;
        this.sourcePage = sourcePage;
        this.sourceList = sourceList;
        this.count = count;
        this.itemList = itemList;
        this.tagList = tagList;
        this.pagingState = pagingState;
        this.gatherViewModel = gatherViewModel;
        this.verificationState = verificationState;
        this.selectedIds = selectedIds;
        this.expanded = expanded;
        this.navController = navController;
        this.coverStarViewModel = coverStarViewModel;
        this.favoriteState = favoriteState;
    }

    @Override
    public final Object invoke(Object scope) {
        // Arguments follow field order, with the scope last. Several neighbours share a type, such
        // as the two ArrayLists and the Lists, so a swapped pair would still compile. Any
        // reordering must therefore be matched here by hand.
        return OverviewSearchKt.overviewGridItems(this.items, this.contentState, this.sourcePage, this.sourceList, this.count, this.itemList, this.tagList, this.pagingState, this.gatherViewModel, this.verificationState, this.selectedIds, this.expanded, this.navController, this.coverStarViewModel, this.favoriteState, (u) scope);
    }
}
