/*
 * Captures a state object, a view-model object and an l_2 action, then on each invoke forwards
 * them with the single argument to one of three handlers: a dialog result handler, a gather list
 * builder or a migrate list builder. Each constructor fixes the selector and fills the two Object
 * fields so that invoke can cast them back to the types that constructor stored.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.ui.common.MoeDialogData;
import com.tortaza.easybangumi4.ui.common.cover_star.CoverStarViewModel;

import yb.l_2;

public final class MigrateDialogOneArgRouter implements l_2 {
    public final int selector;
    /**
     * Typed as Object because each selector stores a different type in this field and in
     * viewModel.
     */
    public final Object state;
    public final Object viewModel;
    public final l_2 action;

    public MigrateDialogOneArgRouter(MigrateItemViewModel migrateItemViewModel, l_2 action, e2_2 state) {
        this.selector = 0;
        this.viewModel = migrateItemViewModel;
        this.action = action;
        this.state = state;
    }

    public MigrateDialogOneArgRouter(z0_2 state, CoverStarViewModel coverStarViewModel, l_2 action) {
        this.selector = 1;
        this.state = state;
        this.viewModel = coverStarViewModel;
        this.action = action;
    }

    /**
     * With selector 2 the viewModel field holds the MigrateState and the state field holds the
     * MigrateViewModel, and invoke reads them back in that same crossed order.
     */
    public MigrateDialogOneArgRouter(MigrateViewModel.MigrateState migrateState, MigrateViewModel migrateViewModel, l_2 action) {
        this.selector = 2;
        this.viewModel = migrateState;
        this.state = migrateViewModel;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                MigrateItemViewModel migrateItemViewModel = (MigrateItemViewModel) this.viewModel;
                e2_2 itemState = (e2_2) this.state;
                MoeDialogData dialogData = (MoeDialogData) argument;
                // Selector 0 expects a MoeDialogData argument, while selectors 1 and 2 cast the
                // argument to m_2.
                return MigrateKt$MigrateItem$4$6$2.onDialogResult(migrateItemViewModel, this.action, itemState, dialogData);
            case 1:
                return MigrateGatherKt.gatherListContent((e2_2) this.state, (CoverStarViewModel) this.viewModel, this.action, (m_2) argument);
            default:
                return MigrateKt.migrateListContent((MigrateViewModel.MigrateState) this.viewModel, (MigrateViewModel) this.state, this.action, (m_2) argument);
        }
    }
}
