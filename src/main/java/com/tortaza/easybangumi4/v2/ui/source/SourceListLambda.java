package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel;
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel;
import com.tortaza.easybangumi4.ui.source_push.SourcePushViewModel;

import kotlin.jvm.functions.Function1;

public final class SourceListLambda implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final State state;
    /**
     * Declared as ViewModel so that the three view model types fit one field. invoke casts it back to
     * the type the kind expects.
     */
    public final ViewModel viewModel;

    /**
     * Use kind 0 for the repository manage list and 1 for repository sources. Any larger value
     * reaches the push branch and needs a SourcePushViewModel.
     */
    public SourceListLambda(State state, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * This constructor fixes kind to 2 and takes the view model first. A MutableState is accepted where
     * the field type is State.
     */
    public SourceListLambda(SourcePushViewModel viewModel, MutableState state) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                RepositoryManageViewModel viewModel = (RepositoryManageViewModel) this.viewModel;
                RepositoryManageContentKt.buildRepositoryList(this.state, viewModel, (LazyListScope) obj);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                RepositorySourceViewModel viewModel = (RepositorySourceViewModel) this.viewModel;
                return RepositorySourcesV2Kt.repositorySourceItems(this.state, viewModel, (LazyListScope) obj);
            }
            default:
                return SourcePushV2Kt.pushTypeItems((SourcePushViewModel) this.viewModel, this.state, (LazyListScope) obj);
        }
    }
}
