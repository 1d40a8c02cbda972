package com.tortaza.easybangumi4.ui.storage;

import android.net.Uri;

import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;

import kotlin.jvm.functions.Function1;

/**
 * Cases 0 and 1 unbox a Boolean option toggle (cartoon data, preference data), so null throws. Case 2 takes the backup Uri, and
 * any other caseIndex takes the restore Uri.
 */
public final class StorageUriHandler implements Function1<Object, Object> {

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
                return StorageV2Kt.onCartoonDataChange(this.viewModel, ((Boolean) p0).booleanValue());
            case 1:
                return StorageV2Kt.onPreferenceDataChange(this.viewModel, ((Boolean) p0).booleanValue());
            case 2:
                return this.viewModel.onBackupUri((Uri) p0);
            default:
                return this.viewModel.onRestoreUri((Uri) p0);
        }
    }
}
