/*
 * Binds a SourceLabViewModel, an action and a content holder to one back handler that runs when
 * invoked with no arguments. Kind 0 calls the diagnostics screen's back handler and any other kind
 * calls the lab screen's. Both handlers get the same three captured values.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;

public final class SourceLabScreenLambda implements yb.a_2 {
    public final int kind;
    public final SourceLabViewModel model;
    public final yb.a_2 action;
    public final e2_2 content;

    /**
     * The content parameter is declared as z0_2 but stored in an e2_2 field, and that field is
     * what both back handlers receive.
     */
    public SourceLabScreenLambda(SourceLabViewModel model, yb.a_2 action, z0_2 content, int kind) {
        this.kind = kind;
        this.model = model;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return SourceDiagnosticsScreenKt.onDiagnosticsBack(this.model, this.action, this.content);
            }
            default -> {
                return SourceLabScreenKt.onLabBack(this.model, this.action, this.content);
            }
        }
    }
}
