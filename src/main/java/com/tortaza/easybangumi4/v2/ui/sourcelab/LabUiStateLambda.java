/*
 * Keeps a SourceLabViewModel, a LabUiState and an index for a two-argument invoke that renders
 * diagnostics content. Kind 0 renders the config content and any other kind renders the state
 * content. In both cases the call's two arguments come after the captured values.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.sourcelab.LabUiState;
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;

public final class LabUiStateLambda implements yb.p {
    public final int kind;
    public final SourceLabViewModel model;
    public final LabUiState state;
    public final int index;

    public LabUiStateLambda(SourceLabViewModel model, LabUiState state, int index, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches take the same cast first argument and unboxed second argument; only the
        // target function differs, so a kind of 1 or 9 gives the same state content.
        switch (this.kind) {
            case 0:
                return SourceDiagnosticsScreenKt.diagnosticsConfigContent(this.model, this.state, this.index, (i_2)obj, ((Integer)obj2).intValue());
            default:
                return SourceDiagnosticsScreenKt.diagnosticsStateContent(this.model, this.state, this.index, (i_2)obj, ((Integer)obj2).intValue());
        }
    }
}
