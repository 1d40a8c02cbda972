package com.tortaza.easybangumi4.ui.storage;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;

import kotlin.jvm.functions.Function0;

/**
 * Eight actions share one class. Cases 0 to 6 cast viewModel to StorageViewModel; any other
 * caseIndex treats it as a NavHostController for navigating up, so the stored object must match the index.
 */
public final class StorageActionLambda implements Function0<Object> {

    public final int caseIndex;
    public final Object viewModel;

    public StorageActionLambda(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return StorageV2Kt.onConfirm((StorageViewModel) this.viewModel);
            case 1:
                return StorageV2Kt.onDismiss((StorageViewModel) this.viewModel);
            case 2:
                return StorageV2Kt.onCancel((StorageViewModel) this.viewModel);
            case 3:
                return StorageV2Kt.onAction((StorageViewModel) this.viewModel);
            case 4:
                return StorageV2Kt.onItemClick((StorageViewModel) this.viewModel);
            case 5:
                return StorageV2Kt.onConfirmClick((StorageViewModel) this.viewModel);
            case 6:
                return StorageV2Kt.onDismissClick((StorageViewModel) this.viewModel);
            default:
                return StorageV2Kt.navigateUp((NavHostController) this.viewModel);
        }
    }
}
