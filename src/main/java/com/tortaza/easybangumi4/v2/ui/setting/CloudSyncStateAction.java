/*
 * Captures the cloud-sync view model and a Compose state holder so a later call with no arguments
 * can pick the WebDAV provider. The kind decides which of two generated selectWebDavProvider
 * helpers receives them.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.cloudsync.ui.CloudSyncSettingViewModel;

import yb.a_2;

public final class CloudSyncStateAction implements a_2 {
    public final CloudSyncSettingViewModel viewModel;
    public final z0_2 state;
    public final int kind;

    /**
     * The kind argument comes last but is stored first; all fields are final, so one instance
     * always dispatches the same way.
     */
    public CloudSyncStateAction(CloudSyncSettingViewModel cloudSyncSettingViewModel, z0_2 mutableState, int i) {
        this.kind = i;
        this.viewModel = cloudSyncSettingViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the helper on the ...$1$1 class and any other value the one on ...$1$1$4;
        // each receives viewModel first and state second.
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$1.selectWebDavProvider(this.viewModel, this.state);
            default:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$1$4.selectWebDavProvider(this.viewModel, this.state);
        }
    }
}
