package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;
import androidx.lifecycle.t0_2;

import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel;
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel;
import com.tortaza.easybangumi4.ui.source_push.SourcePushViewModel;

import yb.l_2;

public final class SourceListLambda implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final e2_2 state;
    /**
     * Declared as t0_2 so that the three view model types fit one field. invoke casts it back to
     * the type the kind expects.
     */
    public final t0_2 viewModel;

    /**
     * Use kind 0 for the repository manage list and 1 for repository sources. Any larger value
     * reaches the push branch and needs a SourcePushViewModel.
     */
    public SourceListLambda(e2_2 state, t0_2 viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * This constructor fixes kind to 2 and takes the view model first. A z0_2 is accepted where
     * the field type is e2_2.
     */
    public SourceListLambda(SourcePushViewModel viewModel, z0_2 state) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                RepositoryManageViewModel viewModel = (RepositoryManageViewModel) this.viewModel;
                return RepositorySourcesV2Kt$RepositoryManageDialogV2$2.buildRepositoryList(this.state, viewModel, (m_2) obj);
            }
            case 1: {
                RepositorySourceViewModel viewModel = (RepositorySourceViewModel) this.viewModel;
                return RepositorySourcesV2Kt.repositorySourceItems(this.state, viewModel, (m_2) obj);
            }
            default:
                return SourcePushV2Kt.pushTypeItems((SourcePushViewModel) this.viewModel, this.state, (m_2) obj);
        }
    }
}
