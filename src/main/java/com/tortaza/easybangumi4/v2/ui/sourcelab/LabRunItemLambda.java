/*
 * Binds a LabRun to one list-building call that is picked by kind and run on the single argument.
 * Kinds 0 and 1 build the diagnostics run items and run details, and any other kind builds the lab
 * screen's run items.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.foundation.lazy.m_2;

import com.tortaza.easybangumi4.sourcelab.LabRun;

public final class LabRunItemLambda implements yb.l_2 {
    public final int kind;
    public final LabRun run;

    public LabRunItemLambda(LabRun run, int kind) {
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to m_2 in every branch, so any other type throws
        // ClassCastException; a kind such as 2 or -1 takes the default branch.
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt.diagnosticsRunItems(this.run, (m_2)obj);
            }
            case 1 -> {
                return SourceDiagnosticsScreenKt.diagnosticsRunDetails(this.run, (m_2)obj);
            }
            default -> {
                return SourceLabScreenKt.labRunItems(this.run, (m_2)obj);
            }
        }
    }
}
