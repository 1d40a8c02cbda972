package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Pairs two states, the migrate picker's item and whether it shows. Kind 0 opens it; any other
 * kind closes it.
 */
public final class MigrateStateLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final State state;
    public final MutableState visible;

    /**
     * The state field is declared as State, so the MutableState passed here must also be
     * assignable to State.
     */
    public MigrateStateLambda(MutableState state, MutableState visible, int kind) {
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
