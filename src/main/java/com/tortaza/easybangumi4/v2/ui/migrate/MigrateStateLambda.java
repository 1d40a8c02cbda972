package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;

/**
 * Pairs two states. Kind 0 runs onStatePairAction; any other kind runs the alternate.
 */
public final class MigrateStateLambda implements yb.a_2 {
    public final int kind;
    public final e2_2 state;
    public final z0_2 visible;

    /**
     * The state field is declared as e2_2, so the z0_2 passed here must also be assignable to
     * e2_2.
     */
    public MigrateStateLambda(z0_2 state, z0_2 visible, int kind) {
        this.kind = kind;
        this.state = state;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                return MigrateV2Kt.onStatePairAction(state, visible);
            default:
                return MigrateV2Kt.onAlternateStatePairAction(state, visible);
        }
    }
}
