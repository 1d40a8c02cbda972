/*
 * Routes a single-argument callback to one of three handlers that share a SourceLabViewModel. Kind
 * 0 sends a String to the diagnostics config input handler and kind 1 sends one to the lab text
 * handler, both with a z0_2 target. Kind 2 passes an o_2 target and a g0_2 argument to the
 * diagnostics lifecycle observer.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.z0_2;
import androidx.lifecycle.o_2;

import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;

public final class LabStateCallbackLambda implements yb.l_2 {
    public final int kind;
    public final Object target;
    public final SourceLabViewModel model;

    /**
     * This constructor always sets kind 2, so the o_2 it stores reaches only the lifecycle branch,
     * which casts target back to o_2.
     */
    public LabStateCallbackLambda(o_2 target, SourceLabViewModel model) {
        this.kind = 2;
        this.target = target;
        this.model = model;
    }

    /**
     * Kinds 0 and 1 cast target to z0_2, the type this constructor stores; any kind other than 0
     * or 1 takes the lifecycle branch and casts target to o_2 instead.
     */
    public LabStateCallbackLambda(SourceLabViewModel model, z0_2 target, int kind) {
        this.kind = kind;
        this.model = model;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt$DiagnosticsConfig$1$1$1$1.onConfigInputChange(this.model, (z0_2)this.target, (String)obj);
            }
            case 1 -> {
                return SourceLabScreenKt.onLabTextChange(this.model, (z0_2)this.target, (String)obj);
            }
            default -> {
                return SourceDiagnosticsScreenKt.observeDiagnosticsLifecycle((o_2)this.target, this.model, (g0_2)obj);
            }
        }
    }
}
