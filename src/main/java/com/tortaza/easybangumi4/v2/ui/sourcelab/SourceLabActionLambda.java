/*
 * Maps a kind to one no-argument action on a shared SourceLabViewModel. Kinds 0 to 2 are the
 * diagnostics screen's start, cancel and clear. Kinds 3 to 7 are the lab screen's start, cancel,
 * clear, retry and reset, and any other kind calls onLabDismiss.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;

public final class SourceLabActionLambda implements yb.a_2 {
    public final int kind;
    public final SourceLabViewModel model;

    public SourceLabActionLambda(SourceLabViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // A kind outside 0 to 7, for example 8 or -1, reaches the default branch and calls
        // onLabDismiss, so no value of kind leaves invoke without calling a handler.
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt.onDiagnosticsStart(this.model);
            }
            case 1 -> {
                return SourceDiagnosticsScreenKt.onDiagnosticsCancel(this.model);
            }
            case 2 -> {
                return SourceDiagnosticsScreenKt.onDiagnosticsClear(this.model);
            }
            case 3 -> {
                return SourceLabScreenKt.onLabStart(this.model);
            }
            case 4 -> {
                return SourceLabScreenKt.onLabCancel(this.model);
            }
            case 5 -> {
                return SourceLabScreenKt.onLabClear(this.model);
            }
            case 6 -> {
                return SourceLabScreenKt.onLabRetry(this.model);
            }
            case 7 -> {
                return SourceLabScreenKt.onLabReset(this.model);
            }
            default -> {
                return SourceLabScreenKt.onLabDismiss(this.model);
            }
        }
    }
}
