package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.MutableState;

/**
 * Single-state callback with four bodies. Kinds 0 and 1 close the two MigrateV2 dialogs, 2 to
 * onStateAction, and anything else to onAlternateStateAction.
 */
public final class MigrateSideEffectLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final MutableState state;

    public MigrateSideEffectLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return MigrateV2Kt.onRemoveDialogDismiss(state);
            case 1:
                return MigrateV2Kt.onMigrateDialogDismiss(state);
            case 2:
                return MigrateV2Kt.onStateAction(state);
            // Kinds above 2 and below 0 all land here.
            default:
                return MigrateV2Kt.onAlternateStateAction(state);
        }
    }
}
