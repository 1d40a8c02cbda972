/*
 * Pairs a StorageViewModel with a State object and, on invoke, calls onStateConfirm, onBackupClick
 * or onRestoreClick with both, selected by caseIndex.
 */
package com.tortaza.easybangumi4.ui.storage;

import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;

import kotlin.jvm.functions.Function0;

public final class StorageStateAction implements Function0<Object> {

    public final int caseIndex;
    public final StorageViewModel viewModel;
    /**
     * Set once at construction, and invoke passes this same captured object on every call.
     */
    public final StorageViewModel.State state;

    public StorageStateAction(StorageViewModel storageViewModel, StorageViewModel.State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = storageViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are exact matches; 2 and any other value fall to onRestoreClick.
        switch (this.caseIndex) {
            case 0:
                return StorageV2Kt.onStateConfirm(this.viewModel, this.state);
            case 1:
                return StorageV2Kt.onBackupClick(this.viewModel, this.state);
            default:
                return StorageV2Kt.onRestoreClick(this.viewModel, this.state);
        }
    }
}
