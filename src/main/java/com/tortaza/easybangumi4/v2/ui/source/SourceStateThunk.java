/*
 * Binds one MutableState to a no-argument action that opens, closes or dismisses a dialog through
 * SourceConfigV2Kt or SourceManagerV2Kt, with kind selecting which of six helpers runs.
 */
package com.tortaza.easybangumi4.v2.ui.source;

import androidx.compose.runtime.MutableState;

public final class SourceStateThunk implements kotlin.jvm.functions.Function0<Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final MutableState state;

    public SourceStateThunk(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SourceConfigV2Kt.dismissSelectionDialog(this.state);
            case 1:
                return SourceManagerV2Kt.openManageDialog(this.state);
            case 2:
                return SourceConfigV2Kt.openDialog(this.state);
            case 3:
                return SourceConfigV2Kt.closeDialog(this.state);
            case 4:
                return SourceConfigV2Kt.onDismissRequest(this.state);
            // Kind 5 and any out-of-range value call closeManageDialog. With kind 1 this gives an
            // open and close pair for the manage dialog on the same state.
            default:
                return SourceManagerV2Kt.closeManageDialog(this.state);
        }
    }
}
