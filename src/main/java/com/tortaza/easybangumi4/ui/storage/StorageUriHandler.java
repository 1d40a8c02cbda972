package com.tortaza.easybangumi4.ui.storage;

import android.net.Uri;

import yb.l_2;

/**
 * Cases 0 and 1 unbox a Boolean option toggle, so null throws. Case 2 takes the backup Uri, and
 * any other caseIndex takes the restore Uri.
 */
public final class StorageUriHandler implements l_2 {

    public final int caseIndex;
    public final StorageViewModel viewModel;

    public StorageUriHandler(StorageViewModel storageViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = storageViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseIndex) {
            case 0:
                return StorageKt$Storage$7$1$2$1$1$2$3.onBackupOptionChange(this.viewModel, ((Boolean) p0).booleanValue());
            case 1:
                return StorageKt$Storage$7$1$2$1$1$3$2.onRestoreOptionChange(this.viewModel, ((Boolean) p0).booleanValue());
            case 2:
                return StorageViewModel.onBackupUri(this.viewModel, (Uri) p0);
            default:
                return StorageViewModel.onRestoreUri(this.viewModel, (Uri) p0);
        }
    }
}
