package com.tortaza.easybangumi4.ui.storage;

import androidx.navigation.x;

import yb.a_2;

/**
 * Eight actions share one class. Cases 0 to 6 cast viewModel to StorageViewModel; any other
 * caseIndex treats it as an x for navigating up, so the stored object must match the index.
 */
public final class StorageActionLambda implements a_2 {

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
                return StorageKt$Storage$2.onConfirm((StorageViewModel) this.viewModel);
            case 1:
                return StorageKt$Storage$3.onDismiss((StorageViewModel) this.viewModel);
            case 2:
                return StorageKt$Storage$6.onCancel((StorageViewModel) this.viewModel);
            case 3:
                return StorageKt$Storage$7.onAction((StorageViewModel) this.viewModel);
            case 4:
                return StorageKt$Storage$7$1$2$1$1$1.onItemClick((StorageViewModel) this.viewModel);
            case 5:
                return StorageKt.onConfirmClick((StorageViewModel) this.viewModel);
            case 6:
                return StorageKt.onDismissClick((StorageViewModel) this.viewModel);
            default:
                return StorageKt$Storage$7$1$1.navigateUp((x) this.viewModel);
        }
    }
}
