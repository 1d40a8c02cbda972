/*
 * Deferred action that holds only the cloud-sync view model. When invoked it passes that model to
 * a selectNoneProvider helper, choosing between two generated holder classes by the stored kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.cloudsync.ui.CloudSyncSettingViewModel;

import yb.a_2;

public final class CloudSyncViewModelAction implements a_2 {
    public final CloudSyncSettingViewModel viewModel;
    public final int kind;

    public CloudSyncViewModelAction(CloudSyncSettingViewModel cloudSyncSettingViewModel, int i) {
        this.kind = i;
        this.viewModel = cloudSyncSettingViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects the helper on ...$1$1; any other kind falls through to the one on
        // ...$1$1$2.
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$1.selectNoneProvider(this.viewModel);
            default:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$1$2.selectNoneProvider(this.viewModel);
        }
    }
}
