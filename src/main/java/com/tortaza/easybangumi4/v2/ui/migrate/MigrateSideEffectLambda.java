package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.z0_2;

/**
 * Single-state callback with four bodies. Kinds 0 and 1 go to the nested MigrateV2 handlers, 2 to
 * onStateAction, and anything else to onAlternateStateAction.
 */
public final class MigrateSideEffectLambda implements yb.a_2 {
    public final int kind;
    public final z0_2 state;

    public MigrateSideEffectLambda(z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return MigrateV2Kt$MigrateV2$5$3.onStateAction(state);
            case 1:
                return MigrateV2Kt$MigrateV2$6$3.onStateAction(state);
            case 2:
                return MigrateV2Kt.onStateAction(state);
            // Kinds above 2 and below 0 all land here.
            default:
                return MigrateV2Kt.onAlternateStateAction(state);
        }
    }
}
