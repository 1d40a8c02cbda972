/*
 * Keeps a LabSourceResult and its index so that a later two-argument invoke can render that
 * result. Kind 0 passes them, with the call's two arguments, to the diagnostics screen's result
 * content; any other kind passes them to the lab screen's result content.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.sourcelab.LabSourceResult;

public final class LabResultItemLambda implements yb.p {
    public final int kind;
    public final LabSourceResult result;
    public final int index;

    public LabResultItemLambda(LabSourceResult result, int index, int kind) {
        this.kind = kind;
        this.result = result;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed with intValue, so a null there throws
                // NullPointerException, and a first argument that is not an i_2 throws
                // ClassCastException.
                return SourceDiagnosticsScreenKt.diagnosticsResultContent(this.result, this.index, (i_2)obj, ((Integer)obj2).intValue());
            default:
                return SourceLabScreenKt.labResultContent(this.result, this.index, (i_2)obj, ((Integer)obj2).intValue());
        }
    }
}
