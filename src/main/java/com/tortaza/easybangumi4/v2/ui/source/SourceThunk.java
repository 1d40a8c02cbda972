/*
 * Holds only a kind, and on invoke returns the result of an emptyAction helper from
 * SourceManagerV2Kt, RepositorySourcesV2Kt or SourcePushV2Kt.
 */
package com.tortaza.easybangumi4.v2.ui.source;

public final class SourceThunk implements kotlin.jvm.functions.Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;

    public SourceThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SourceManagerV2Kt.emptyAction();
            case 1:
                return RepositorySourcesV2Kt.emptyAction();
            // Kind 2 repeats the call of kind 0, so both return the SourceManagerV2Kt result.
            case 2:
                return SourceManagerV2Kt.emptyAction();
            default:
                return SourcePushV2Kt.emptyAction();
        }
    }
}
