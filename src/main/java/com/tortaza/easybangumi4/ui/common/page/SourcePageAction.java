/*
 * Packages the targets of source-page, search and source-config actions as a no-argument function.
 * Three generic slots hold what the chosen kind needs, and invoke casts them back and calls the
 * matching handler. The three constructors fill the slots in different orders, so the slot a value
 * lands in, not its parameter name, decides which cast it must survive.
 */
package com.tortaza.easybangumi4.ui.common.page;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference;
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent;
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper;
import com.tortaza.easybangumi4.ui.common.page.list.SourceListViewModel;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListGroupViewModel;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListPageGroupKt;
import com.tortaza.easybangumi4.ui.search_migrate.search.gather.GatherSearchViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel;
import com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt;
import com.tortaza.easybangumi4.v2.ui.star.StarListV1CopyV2Kt;

import jc.c_2;

public final class SourcePageAction implements yb.a_2 {

    public final int kind;

    public final Object state;

    public final Object first;

    public final Object second;

    /**
     * Puts the z0_2 argument in state, then state in first and baseSource in second. This order
     * fits kinds whose invoke case reads state as z0_2, such as 0, 1, 4 and 5.
     */
    public SourcePageAction(int kind, z0_2 state_normal, Object state, Object baseSource) {
        this.kind = kind;
        this.state = state_normal;
        this.first = state;
        this.second = baseSource;
    }

    /**
     * Puts listViewModel in state, state in first and scrollTarget in second. Kinds 2 and 3 read
     * these back as the search view model, a SearchComponent and the String query.
     */
    public SourcePageAction(Object state, int kind, Object scrollTarget, Object listViewModel) {
        this.kind = kind;
        this.first = state;
        this.second = scrollTarget;
        this.state = listViewModel;
    }

    /**
     * Fixes kind to 6, which invoke handles in its default branch through onStarListAction, with
     * first read as c_2 and second as yb.a_2.
     */
    public SourcePageAction(c_2 scrollTarget, z0_2 state_normal, yb.a_2 viewModel) {
        this.kind = 6;
        this.first = scrollTarget;
        this.state = state_normal;
        this.second = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each branch passes first, second and state in its own order. For example, kind 4 calls
        // onStatesAction(state, first, second) with all three cast to z0_2, while kinds 0 and 1
        // pass first, then second, then state.
        switch (this.kind) {
            case 0:
                return CartoonPageUIKt.onListAction((c_2) this.first, (SourceListViewModel) this.second, (z0_2) this.state);
            case 1:
                return SourceListPageGroupKt.onGroupAction((c_2) this.first, (SourceListGroupViewModel) this.second, (z0_2) this.state);
            case 2:
                return GatherSearchViewModel.searchAction((SearchComponent) this.first, (String) this.second, (GatherSearchViewModel) this.state);
            case 3:
                return NormalSearchViewModel.searchAction((SearchComponent) this.first, (String) this.second, (NormalSearchViewModel) this.state);
            case 4:
                return SourceConfigV2Kt.onStatesAction((z0_2) this.state, (z0_2) this.first, (z0_2) this.second);
            case 5:
                return SourceConfigV2Kt.onSwitchAction((z0_2) this.state, (PreferenceHelper) this.first, (SourcePreference.Switch) this.second);
            default:
                return StarListV1CopyV2Kt.onStarListAction((c_2) this.first, (z0_2) this.state, (yb.a_2) this.second);
        }
    }
}
