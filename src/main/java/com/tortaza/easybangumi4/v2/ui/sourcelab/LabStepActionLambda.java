/*
 * Pairs a SourceLabViewModel with a value whose type depends on kind, and runs one step action
 * when invoked with no arguments. Kind 0 applies a LabUiState to the diagnostics config, and any
 * other kind selects a LabStep on the lab screen.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import com.tortaza.easybangumi4.sourcelab.LabStep;
import com.tortaza.easybangumi4.sourcelab.LabUiState;
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;

public final class LabStepActionLambda implements yb.a_2 {
    public final int kind;
    public final SourceLabViewModel model;
    public final Object value;

    public LabStepActionLambda(SourceLabViewModel model, Object value, int kind) {
        this.kind = kind;
        this.model = model;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The value field is typed Object, so a mismatch between kind and value shows up only
        // here, as a ClassCastException.
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt$DiagnosticsConfig$1$1$1$1.applyConfig(this.model, (LabUiState)this.value);
            }
            default -> {
                return SourceLabScreenKt.onLabStepSelect(this.model, (LabStep)this.value);
            }
        }
    }
}
