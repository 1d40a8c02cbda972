/*
 * Captures the cloud-sync view model and a ConflictStrategyPresentation so that invoking the
 * action hands that strategy to one of two selectConflictStrategy helpers. The kind tag fixed at
 * construction picks the helper.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.cloudsync.ui.CloudSyncSettingViewModel;

import yb.a_2;

public final class ConflictStrategyAction implements a_2 {
    public final CloudSyncSettingViewModel viewModel;
    public final ConflictStrategyPresentation presentation;
    public final int kind;

    public ConflictStrategyAction(CloudSyncSettingViewModel cloudSyncSettingViewModel, ConflictStrategyPresentation conflictStrategyPresentation, int i) {
        this.kind = i;
        this.viewModel = cloudSyncSettingViewModel;
        this.presentation = conflictStrategyPresentation;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls the helper on ...$1$2 and every other kind the one on ...$1$2$1$2. Both
        // take the view model first and the presentation second, and the helper's return value is
        // passed straight back.
        switch (this.kind) {
            case 0:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$2.selectConflictStrategy(this.viewModel, this.presentation);
            default:
                return CloudSyncSettingV2Kt$CloudSyncSettingV2$1$2$1$2.selectConflictStrategy(this.viewModel, this.presentation);
        }
    }
}
