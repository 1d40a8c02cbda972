/*
 * A one-argument callback that, given a lazy list scope, builds the gather-search list content. It
 * passes its stored state, star view model, enabled flag, navigation controller and gather view
 * model to gatherListContent.
 */
package com.tortaza.easybangumi4.ui.search_migrate.search.gather;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import yb.l_2;

public final class GatherSearchLambda implements l_2 {
    public final CoverStarViewModel coverStarModel;
    public final GatherSearchViewModel gatherModel;
    public final e2_2 state;
    public final x navController;
    public final boolean enabled;

    /**
     * The parameter is a z0_2 but the field is declared as e2_2, so the state is kept and
     * forwarded under that declared type.
     */
    public GatherSearchLambda(z0_2 state, CoverStarViewModel coverStarModel, boolean enabled, x navController, GatherSearchViewModel gatherModel) {
        this.state = state;
        this.coverStarModel = coverStarModel;
        this.enabled = enabled;
        this.navController = navController;
        this.gatherModel = gatherModel;
    }

    @Override // yb.l_2
    public final Object invoke(Object scope) {
        GatherSearchViewModel gatherModel = this.gatherModel;
        // scope must be an m_2, or the cast throws.
        m_2 listScope = (m_2) scope;
        return GatherSearchKt.gatherListContent(this.state, this.coverStarModel, this.enabled, this.navController, gatherModel, listScope);
    }
}
