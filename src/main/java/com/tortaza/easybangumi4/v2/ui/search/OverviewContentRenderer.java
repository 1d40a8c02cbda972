/*
 * Captures all the state the overview search grid needs and replays it as a one-argument lambda
 * over a LazyGridScope. invoke passes the thirteen stored values and the scope to
 * overviewGridContent and returns its result. It has a single behaviour and no kind switch. The
 * view models, navigation controller and State are held by reference like the collections, so each
 * call works against whatever those objects hold at that moment.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.overview.OverviewContentState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class OverviewContentRenderer implements kotlin.jvm.functions.Function1<Object, Object> {
    public final OverviewContentState $contentState;
    public final CoverStarViewModel $coverStarViewModel;
    public final Set $expandedKeys;
    public final GatherSearchViewModel $gatherViewModel;
    public final ArrayList $gridResults;
    public final ArrayList $pinnedItems;
    public final V2OverviewPage $searchPage;
    /**
     * A primitive copied at construction, so unlike the collections it does not follow later
     * changes, and showing a different selection needs a new instance.
     */
    public final int $selectedSourceIndex;
    public final NavHostController $stableNavController;
    public final State $state;
    public final List $tabs;
    public final String keyword;
    public final List sources;

    /**
     * The lists and the set are stored by reference, so later changes by the caller are seen on
     * later calls.
     */
    public OverviewContentRenderer(ArrayList gridResults, OverviewContentState contentState, V2OverviewPage searchPage, List sources, int selectedSourceIndex, String keyword, List tabs, GatherSearchViewModel gatherViewModel, State state, Set expandedKeys, NavHostController stableNavController, CoverStarViewModel coverStarViewModel, ArrayList pinnedItems) {
        this.$gridResults = gridResults;
        this.$contentState = contentState;
        this.$searchPage = searchPage;
        this.sources = sources;
        this.$selectedSourceIndex = selectedSourceIndex;
        this.keyword = keyword;
        this.$tabs = tabs;
        this.$gatherViewModel = gatherViewModel;
        this.$state = state;
        this.$expandedKeys = expandedKeys;
        this.$stableNavController = stableNavController;
        this.$coverStarViewModel = coverStarViewModel;
        this.$pinnedItems = pinnedItems;
    }

    @Override
    public final Object invoke(Object scope) {
        // The argument order follows overviewGridContent's parameter list, with the scope last. An
        // argument that is not a LazyGridScope fails the cast.
        return OverviewSearchV1CopyV2Kt.overviewGridContent(this.$gridResults, this.$contentState, this.$searchPage, this.sources, this.$selectedSourceIndex, this.keyword, this.$tabs, this.$gatherViewModel, this.$state, this.$expandedKeys, this.$stableNavController, this.$coverStarViewModel, this.$pinnedItems, (LazyGridScope) scope);
    }
}
