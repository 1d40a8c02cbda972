/*
 * Binds a Context and a LabRun to one report action that is picked by kind and run by a
 * no-argument invoke. Kinds 0 and 1 call copyReport and shareReport on the diagnostics screen's
 * helper. Kind 2 calls copyEvidenceJson on the lab screen's helper, and any other kind calls
 * shareMarkdown there.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import android.content.Context;

import com.tortaza.easybangumi4.sourcelab.LabRun;

public final class LabRunContextLambda implements yb.a_2 {
    public final int kind;
    public final Context context;
    public final LabRun run;

    public LabRunContextLambda(Context context, LabRun run, int kind) {
        this.kind = kind;
        this.context = context;
        this.run = run;
    }

    @Override
    public final Object invoke() {
        // The kind is fixed in the constructor, so an instance always runs the same action; an
        // out-of-range value such as 7 or -1 falls through to shareMarkdown.
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt$SourceDiagnosticsScreen$4$2.copyReport(this.context, this.run);
            }
            case 1 -> {
                return SourceDiagnosticsScreenKt$SourceDiagnosticsScreen$4$2.shareReport(this.context, this.run);
            }
            case 2 -> {
                return SourceLabScreenKt$SourceLabScreen$4$1$2.copyEvidenceJson(this.context, this.run);
            }
            default -> {
                return SourceLabScreenKt$SourceLabScreen$4$1$2.shareMarkdown(this.context, this.run);
            }
        }
    }
}
