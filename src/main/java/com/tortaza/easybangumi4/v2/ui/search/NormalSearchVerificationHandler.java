/*
 * Wraps a handler for searches that need verification. Given the exception, invoke forwards it
 * with the stored view model and paging items to one of two functions. Kind 0 uses the in-list
 * variant, and every other kind uses the general one.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException;
import com.tortaza.easybangumi4.ui.search_migrate.search.normal.NormalSearchViewModel;

public final class NormalSearchVerificationHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final androidx.paging.compose.LazyPagingItems $pagingItems;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final NormalSearchViewModel viewModel;

    public NormalSearchVerificationHandler(NormalSearchViewModel viewModel, androidx.paging.compose.LazyPagingItems pagingItems, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.$pagingItems = pagingItems;
    }

    @Override
    public final Object invoke(Object exception) {
        // The argument must be a SearchNeedVerificationBusinessException, and anything else fails
        // the cast in either branch.
        switch (this.kind) {
            case 0:
                return NormalSearchPageV1CopyV2Kt.handleSearchNeedVerificationInList(this.viewModel, this.$pagingItems, (SearchNeedVerificationBusinessException) exception);
            default:
                return NormalSearchPageV1CopyV2Kt.handleSearchNeedVerification(this.viewModel, this.$pagingItems, (SearchNeedVerificationBusinessException) exception);
        }
    }
}
