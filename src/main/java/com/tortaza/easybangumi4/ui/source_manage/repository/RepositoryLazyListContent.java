/*
 * Supplies the body for an m_2 receiver: with caseIndex 0 it fills the repository-manage dialog
 * list from a RepositoryManageViewModel, and otherwise the repository source list from a
 * RepositorySourceViewModel, both reading the shared e2_2 state.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.lifecycle.t0_2;

import yb.l_2;

public final class RepositoryLazyListContent implements l_2 {

    public final int caseIndex;
    public final e2_2 state;
    /**
     * Stored as the common t0_2 type and cast at invoke, so it must be the view model subtype that
     * matches caseIndex.
     */
    public final t0_2 viewModel;

    public RepositoryLazyListContent(e2_2 state, t0_2 viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseIndex) {
            case 0:
                return RepositoryManageDialogKt$RepositoryManageDialog$2.repositoryListContent(this.state, (RepositoryManageViewModel) this.viewModel, (m_2) p0);
            default:
                return RepositorySourceKt.sourceListContent(this.state, (RepositorySourceViewModel) this.viewModel, (m_2) p0);
        }
    }
}
