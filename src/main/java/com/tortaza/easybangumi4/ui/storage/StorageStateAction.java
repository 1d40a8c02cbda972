package com.tortaza.easybangumi4.ui.storage;

import yb.a_2;

/**
 * Each action acts on the State passed at construction, not on one read later. Case 0 confirms,
 * case 1 backs up, and any other caseIndex restores.
 */
public final class StorageStateAction implements a_2 {

    public final int caseIndex;
    public final StorageViewModel viewModel;
    public final StorageViewModel.State state;

    public StorageStateAction(StorageViewModel storageViewModel, StorageViewModel.State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = storageViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return StorageKt$Storage$5.onStateConfirm(this.viewModel, this.state);
            case 1:
                return StorageKt$Storage$7$1$2$1$1$2.onBackupClick(this.viewModel, this.state);
            default:
                return StorageKt$Storage$7$1$2$1$1$3.onRestoreClick(this.viewModel, this.state);
        }
    }
}
