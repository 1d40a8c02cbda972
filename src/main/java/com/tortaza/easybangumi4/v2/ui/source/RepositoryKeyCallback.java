package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;

import kotlin.jvm.functions.Function1;

public final class RepositoryKeyCallback implements Function1<Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object state;

    /**
     * For kinds 0 and 1, state must be a MutableState that receives the typed text. For any other kind it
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
                RepositoryManageContentKt.onUrlChanged((MutableState) this.state, (String) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                return SourceConfigV2Kt.updateDraft((MutableState) this.state, (String) obj);
            default:
                return SourceConfigV2Kt.findSource((String) this.state, (SourceBundle) obj);
        }
    }
}
