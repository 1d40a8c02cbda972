package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;

import yb.l_2;

public final class RepositoryKeyCallback implements l_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object state;

    /**
     * For kinds 0 and 1, state must be a z0_2 that receives the typed text. For any other kind it
     * must be the String passed with each bundle to findSource.
     */
    public RepositoryKeyCallback(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RepositorySourcesV2Kt$RepositoryManageDialogV2$2.onUrlChanged((z0_2) this.state, (String) obj);
            case 1:
                return SourceConfigV2Kt$SourceEditPreferenceV2$6.updateDraft((z0_2) this.state, (String) obj);
            default:
                return SourceConfigV2Kt.findSource((String) this.state, (SourceBundle) obj);
        }
    }
}
