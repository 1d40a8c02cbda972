/*
 * Binds a RepositorySourceViewModel to one of five no-argument callbacks (refresh, retry, refresh
 * click, retry click or manage click), picked by caseIndex when invoked.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import yb.a_2;

public final class RepositoryViewModelAction implements a_2 {

    /**
     * Values 0 to 3 map one-to-one to the first four callbacks, and 4 or any value outside 0 to 3
     * triggers onManageClick.
     */
    public final int caseIndex;
    public final RepositorySourceViewModel viewModel;

    public RepositoryViewModelAction(RepositorySourceViewModel repositorySourceViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = repositorySourceViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RepositorySourceKt$RepositorySource$3.onRefresh(this.viewModel);
            case 1:
                return RepositorySourceKt$RepositorySource$6.onRetry(this.viewModel);
            case 2:
                return RepositorySourceKt.onRefreshClick(this.viewModel);
            case 3:
                return RepositorySourceKt.onRetryClick(this.viewModel);
            default:
                return RepositorySourceKt.onManageClick(this.viewModel);
        }
    }
}
